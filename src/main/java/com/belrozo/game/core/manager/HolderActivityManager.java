/*
 * Lazily created singleton that keeps one intermediate activity so it can be finished later
 * through shutdown. Setting a new activity replaces the old reference without finishing it;
 * shutdown finishes and forgets the current one, and a second call does nothing.
 */
package com.belrozo.game.core.manager;

import android.app.Activity;

import com.belrozo.game.core.external.IActivityHolder;

/**
 * 持有中转Activity（如支付页），结果返回后关闭
 */
public class HolderActivityManager implements IActivityHolder {

    private Activity mHolderActivity;

    private HolderActivityManager() {
    }

    private static class SingletonHolder {
        private final static HolderActivityManager INSTANCE = new HolderActivityManager();
    }

    public static HolderActivityManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setHolderActivity(Activity activity) {
        mHolderActivity = activity;
    }

    @Override
    public void shutdown() {
        if (null != mHolderActivity) {
            mHolderActivity.finish();
            mHolderActivity = null;
        }
    }
}
