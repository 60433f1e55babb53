package com.norrovex.game.engine.callback;

/**
 * 游戏侧实现，接收原生层的回调
 */
public interface NativeCallbacks {
    /**
     * @param method 游戏的回调方法名
     * @param result BridgeCallResult的JSON
     */
    void onNativeCall(String method, String result);
}
