/*
 * Shared singleton that delivers a result to the game: it serializes the result to JSON with one
 * Gson instance and passes the method name and that JSON to the given callbacks.
 */
package com.norrovex.game.engine;

import com.google.gson.Gson;
import com.norrovex.game.engine.callback.NativeCallbacks;
import com.norrovex.game.engine.model.BridgeCallResult;

/**
 * 原生层与游戏之间的桥
 */
public class GameEngine {

    public static final GameEngine BRIDGE = new GameEngine();

    private final Gson mGson = new Gson();

    public void nativeCallGame(NativeCallbacks callbacks, String method, BridgeCallResult result) {
        callbacks.onNativeCall(method, mGson.toJson(result));
    }
}
