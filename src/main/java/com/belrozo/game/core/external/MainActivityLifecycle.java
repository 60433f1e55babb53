/*
 * Called by the activity proxy only for the configured main activity, in the order create, resume,
 * pause, destroy.
 */
package com.belrozo.game.core.external;

import android.app.Activity;
import android.os.Bundle;

/**
 * 主Activity的生命周期回调
 */
public interface MainActivityLifecycle {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
