/*
 * Turns a WeChat pay response into a result for the game: it shuts down the holder activity, maps
 * the response error code to a success, cancel or coded failure, and sends that through the engine
 * bridge to the callback method given at construction.
 */
package com.norrovex.game.plugin.wechat.callback;

import com.belrozo.game.core.GameCore;
import com.norrovex.game.engine.GameEngine;
import com.norrovex.game.engine.callback.NativeCallbacks;
import com.norrovex.game.engine.model.BridgeCallResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayListener extends BaseListener {

    public PayListener(String appId, String callbackMethod, NativeCallbacks callbacks) {
        super(appId, callbackMethod, callbacks);
    }

    @Override
    protected void onSuccess(BaseResp baseResp) {
        // Responses of any other command type produce no callback at all.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Shutdown runs before the switch, so it happens for every pay error code, success
            // included.
            GameCore.GLOBAL.obtainHolderActivity().shutdown();
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    GameEngine.BRIDGE.nativeCallGame(nativeCallbacks, callbackMethod, BridgeCallResult.buildSuc());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    GameEngine.BRIDGE.nativeCallGame(nativeCallbacks, callbackMethod, BridgeCallResult.buildCancelFail());
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    GameEngine.BRIDGE.nativeCallGame(nativeCallbacks, callbackMethod,
                            BridgeCallResult.buildCodeMsg(BaseResp.ErrCode.ERR_COMM, "支付失败"));
                    break;
                // Any code other than OK, user cancel or common error is reported as -999, so the
                // game never sees the code WeChat actually returned.
                default:
                    GameEngine.BRIDGE.nativeCallGame(nativeCallbacks, callbackMethod,
                            BridgeCallResult.buildCodeMsg(-999, "未知失败"));
                    break;
            }
        }
    }
}
