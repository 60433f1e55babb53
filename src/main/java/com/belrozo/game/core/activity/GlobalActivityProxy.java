/*
 * Receives every activity's lifecycle but acts only for the activity whose class name equals the
 * configured main activity name. On create it records that activity in the manager; on resume and
 * pause it sets the manager's foreground flag before notifying listeners; on destroy it only
 * notifies. Listener lists are copied from the manager on each event, so a listener that
 * unregisters inside its callback does not disturb the loop.
 */
package com.belrozo.game.core.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrozo.game.core.GameCore;
import com.belrozo.game.core.external.MainActivityLifecycle;
import com.belrozo.game.core.manager.GlobalManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 代理主Activity的生命周期，分发给注册的MainActivityLifecycle和LifecycleObserver
 */
public class GlobalActivityProxy implements Application.ActivityLifecycleCallbacks {

    private boolean isMainActivity(Activity activity) {
        // TextUtils.equals treats two nulls as equal, but getName never returns null, so when no
        // main activity name is configured no activity matches.
        return TextUtils.equals(activity.getClass().getName(), GameCore.GLOBAL.getMainActivityName());
    }

    // 复制一份再遍历，回调中可以移除自己；release后列表为null，不再回调
    private static <T> List<T> copy(List<T> list) {
        return list == null ? Collections.<T>emptyList() : new ArrayList<>(list);
    }

    private static List<MainActivityLifecycle> lifecycles() {
        return copy(GlobalManager.getInstance().getActivities());
    }

    private static List<LifecycleObserver> observers() {
        return copy(GlobalManager.getInstance().getLifecycleSubscribes());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!isMainActivity(activity)) {
            return;
        }
        // Recorded before the listeners run, so a listener's onCreate can already obtain the main
        // activity from the manager.
        GlobalManager.getInstance().setActivity(activity);
        for (MainActivityLifecycle l : lifecycles()) {
            l.onCreate(activity, savedInstanceState);
        }
    }

    /**
     * Start, stop and save-state are not forwarded; foreground tracking follows resume and pause
     * only.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isMainActivity(activity)) {
            return;
        }
        // Set before any callback, so a listener that asks isAppForeground inside onResume or
        // onForeground already sees true.
        GlobalManager.getInstance().setAppForeground(true);
        for (MainActivityLifecycle l : lifecycles()) {
            l.onResume(activity);
        }
        // Lifecycle listeners all run before the foreground observers, giving the order resume
        // then foreground.
        for (LifecycleObserver o : observers()) {
            o.onForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!isMainActivity(activity)) {
            return;
        }
        // Cleared first for the same reason, so listeners and observers see false during pause and
        // background.
        GlobalManager.getInstance().setAppForeground(false);
        for (MainActivityLifecycle l : lifecycles()) {
            l.onPause(activity);
        }
        for (LifecycleObserver o : observers()) {
            o.onBackground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!isMainActivity(activity)) {
            return;
        }
        // Destroy neither clears the recorded activity nor changes the foreground flag.
        for (MainActivityLifecycle l : lifecycles()) {
            l.onDestroy(activity);
        }
    }
}
