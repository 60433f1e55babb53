/*
 * Base for handlers of results delivered through the SDK's event interface; it keeps the app id,
 * the game's callback method and the callbacks that reach the game. Requests are ignored, and
 * every response, whatever its error code, is handed to the subclass's onSuccess, which has to
 * inspect the result itself.
 */
package com.norrovex.game.plugin.wechat.callback;

import com.norrovex.game.engine.callback.NativeCallbacks;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调的基类，IWXAPI.handleIntent把结果交给它
 */
public abstract class BaseListener implements IWXAPIEventHandler {

    protected String appId;
    // 游戏的回调方法名
    protected String callbackMethod;
    protected NativeCallbacks nativeCallbacks;

    public BaseListener(String appId, String callbackMethod, NativeCallbacks callbacks) {
        this.appId = appId;
        this.callbackMethod = callbackMethod;
        this.nativeCallbacks = callbacks;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        onSuccess(baseResp);
    }

    protected abstract void onSuccess(BaseResp baseResp);
}
