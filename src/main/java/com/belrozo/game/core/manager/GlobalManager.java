/*
 * Keeps process-wide app state in a lazily created singleton: the Application, current Activity,
 * its proxy, the lifecycle lists and a channel override, all set from outside through setters.
 * Configuration queries do not cache the config object; each reads AppConfigs from the GameCore
 * repository under "app_configs" and picks a bridge or production field. The engine type is
 * resolved once and remembered, while the ROM type is probed on every call.
 */
package com.belrozo.game.core.manager;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.belrozo.game.core.GameCore;
import com.belrozo.game.core.activity.GlobalActivityProxy;
import com.belrozo.game.core.activity.LifecycleObserver;
import com.belrozo.game.core.enums.EngineType;
import com.belrozo.game.core.enums.RomType;
import com.belrozo.game.core.external.IActivityHolder;
import com.belrozo.game.core.external.IGlobalManager;
import com.belrozo.game.core.external.MainActivityLifecycle;
import com.belrozo.game.core.model.AppConfigs;
import com.belrozo.game.core.model.SDKInfo;
import com.belrozo.game.core.utils.RomUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全局管理类
 *
 */
public class GlobalManager implements IGlobalManager {

    // Application对象
    private Application mApplication;
    // Activity对象
    private Activity mActivity;
    // 代理类
    private GlobalActivityProxy mActivityProxy;
    // Activity生命周期列表
    private List<MainActivityLifecycle> mActivityLifecycle = new ArrayList<>();
    /**
     * Observers added through subscribeLifecycle and handed out as-is by getLifecycleSubscribes.
     */
    private List<LifecycleObserver> mLifecycleSubscribes = new ArrayList<>();
    // 引擎类型
    private EngineType mEngineType = EngineType.Unknown;

    /**
     * Channel set at run time; when empty or null, getChannel falls back to the configured
     * production channel.
     */
    private String mChannel;

    // app是否前台
    private boolean mIsAppForeground = true;

    private GlobalManager() {
    }

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private final static GlobalManager INSTANCE = new GlobalManager();
    }

    public static GlobalManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setAppForeground(boolean appForeground) {
        mIsAppForeground = appForeground;
    }

    public boolean isAppForeground() {
        return mIsAppForeground;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setActivityProxy(GlobalActivityProxy proxy) {
        mActivityProxy = proxy;
    }

    /**
     * Returns the internal list itself, so changes by the caller affect the registered lifecycles
     * directly.
     */
    public List<MainActivityLifecycle> getActivities() {
        return mActivityLifecycle;
    }

    public List<LifecycleObserver> getLifecycleSubscribes() {
        return mLifecycleSubscribes;
    }

    public void setChannel(String channel) {
        this.mChannel = channel;
    }

    /**
     * Finishes the activity before dropping references, then nulls both lists; afterwards
     * addActivity, removeActivity and subscribeLifecycle must not be called, since they use those
     * lists directly. Channel, engine type and foreground flag keep their values.
     */
    public void release() {
        if (null != mActivity) {
            mActivity.finish();
        }
        mActivityLifecycle.clear();
        mLifecycleSubscribes.clear();
        mActivityLifecycle = null;
        mLifecycleSubscribes = null;
        mActivity = null;
        mApplication = null;
        mActivityProxy = null;
    }

    @Override
    public Application obtainApplication() {
        return mApplication;
    }

    @Override
    public Activity obtainActivity() {
        return mActivity;
    }

    @Override
    public GlobalActivityProxy obtainActivityProxy() {
        return mActivityProxy;
    }

    @Override
    public String getMainActivityName() {
        // Like the other config getters, this needs the "app_configs" entry loaded in the
        // repository, since the result is dereferenced without a null check.
        return getAppConfigs().bridge.activity;
    }

    @Override
    public String getEngineMethod() {
        return getAppConfigs().bridge.engineMethod;
    }

    @Override
    public void addActivity(MainActivityLifecycle lifecycle) {
        mActivityLifecycle.add(lifecycle);
    }

    @Override
    public void removeActivity(MainActivityLifecycle lifecycle) {
        mActivityLifecycle.remove(lifecycle);
    }

    /**
     * 是否是开发模式
     */
    @Override
    public boolean isDebug() {
        return getAppConfigs().production.logcatEnable;
    }

    @Override
    public boolean isReleaseEnv() {
        return getAppConfigs().production.isRelease;
    }

    @Override
    public String getChannel() {
        // TextUtils.isEmpty treats null and "" alike, so either one selects the config channel.
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        } else {
            return getAppConfigs().production.channel;
        }
    }


    @Override
    public String getEngine() {
        return getAppConfigs().bridge.engine;
    }

    @Override
    public EngineType getEngineType() {
        // Only a recognized engine is cached; an unrecognized or missing name returns Unknown
        // without caching, so it is checked again on the next call. For example "unity" sets Unity
        // once, and later calls return it without reading the config. Matching is exact and
        // case-sensitive, so "Unity" is not recognized.
        if (mEngineType != EngineType.Unknown) {
            return mEngineType;
        }
        if (TextUtils.equals(getEngine(), "cocos")) {
            mEngineType = EngineType.Cocos;
        } else if (TextUtils.equals(getEngine(), "unity")) {
            mEngineType = EngineType.Unity;
        } else if (TextUtils.equals(getEngine(), "flutter")) {
            mEngineType = EngineType.Flutter;
        } else {
            return EngineType.Unknown;
        }
        return mEngineType;
    }

    @Override
    public boolean isScreenVertical() {
        String orientation = getAppConfigs().production.screenOrientation;
        // Any value other than exactly "vertical", including null, counts as not vertical.
        return TextUtils.equals(orientation, "vertical");
    }

    @Override
    public boolean isHwApp() {
        return getAppConfigs().production.isHWApp;
    }

    @Override
    public HashMap<String, SDKInfo> getSDKConfigs() {
        // Unchecked cast of the repository entry under "sdk_configs"; a value of another type
        // throws ClassCastException here.
        return (HashMap<String, SDKInfo>) GameCore.REPOSITORIES.obtain("sdk_configs");
    }

    @Override
    public IActivityHolder obtainHolderActivity() {
        return HolderActivityManager.getInstance();
    }

    @Override
    public RomType getRomType() {
        // Checks run in this fixed order and the first match wins, so a device matching several
        // checks gets the earliest; nothing is cached.
        if (RomUtils.isHuawei()) {
            return RomType.HUAWEI;
        } else if (RomUtils.isVivo()) {
            return RomType.VIVO;
        } else if (RomUtils.isOppo()) {
            return RomType.OPPO;
        } else if (RomUtils.isXiaomi()) {
            return RomType.XIAOMI;
        } else if (RomUtils.is360()) {
            return RomType.ROM_360;
        } else if (RomUtils.isGoogle()) {
            return RomType.GOOGLE;
        } else if (RomUtils.isSamsung()) {
            return RomType.SAMSUNG;
        } else if (RomUtils.isMeizu()) {
            return RomType.MEIZU;
        } else if (RomUtils.isLenovo()) {
            return RomType.LENOVO;
        } else if (RomUtils.isOneplus()) {
            return RomType.ONE_PLUS;
        } else {
            return RomType.OTHER;
        }
    }

    @Override
    public void subscribeLifecycle(LifecycleObserver observer) {
        mLifecycleSubscribes.add(observer);
    }

    @Override
    public AppConfigs getAppConfigs() {
        return (AppConfigs) GameCore.REPOSITORIES.obtain("app_configs");
    }
}
