/*
 * Result sent to the game as JSON with a code and a message. The success and cancel presets both
 * go through buildCodeMsg, and any other outcome passes its own code and message to it directly.
 */
package com.norrovex.game.engine.model;

import com.google.gson.annotations.SerializedName;

/**
 * 回调给游戏的结果
 */
public class BridgeCallResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCEL = -2;

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    public static BridgeCallResult buildSuc() {
        return buildCodeMsg(CODE_SUCCESS, "success");
    }

    public static BridgeCallResult buildCancelFail() {
        return buildCodeMsg(CODE_CANCEL, "cancel");
    }

    public static BridgeCallResult buildCodeMsg(int code, String msg) {
        BridgeCallResult result = new BridgeCallResult();
        result.code = code;
        result.msg = msg;
        return result;
    }
}
