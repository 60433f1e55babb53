/*
 * Declares the app-wide access point for the current Application and Activity, activity lifecycle
 * listeners, configuration values, channel, engine and device ROM type. Callers read shared state
 * through it rather than holding Android objects themselves.
 */
package com.belrozo.game.core.external;

import android.app.Activity;
import android.app.Application;

import com.belrozo.game.core.activity.GlobalActivityProxy;
import com.belrozo.game.core.activity.LifecycleObserver;
import com.belrozo.game.core.enums.EngineType;
import com.belrozo.game.core.enums.RomType;
import com.belrozo.game.core.model.AppConfigs;
import com.belrozo.game.core.model.SDKInfo;

import java.util.HashMap;

public interface IGlobalManager {
    Application obtainApplication();

    Activity obtainActivity();

    GlobalActivityProxy obtainActivityProxy();

    String getMainActivityName();

    void addActivity(MainActivityLifecycle lifecycle);

    void removeActivity(MainActivityLifecycle lifecycle);

    boolean isDebug();

    String getEngineMethod();

    boolean isReleaseEnv();

    String getChannel();

    String getEngine();

    boolean isAppForeground();

    EngineType getEngineType();

    boolean isScreenVertical();

    boolean isHwApp();

    HashMap<String, SDKInfo> getSDKConfigs();

    IActivityHolder obtainHolderActivity();

    RomType getRomType();

    /**
     * Registers an observer; the interface has no matching unsubscribe call.
     */
    void subscribeLifecycle(LifecycleObserver observer);

    AppConfigs getAppConfigs();
}
