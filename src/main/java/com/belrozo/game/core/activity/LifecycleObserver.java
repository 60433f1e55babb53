/*
 * Receives the main activity's resume as onForeground and its pause as onBackground.
 */
package com.belrozo.game.core.activity;

/**
 * app前后台切换的观察者
 */
public interface LifecycleObserver {
    void onForeground();

    void onBackground();
}
