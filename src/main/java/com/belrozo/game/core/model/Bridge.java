/*
 * Settings read from the "bridge" JSON object: the main activity's class name, the engine name and
 * an engine method name.
 */
package com.belrozo.game.core.model;

import com.google.gson.annotations.SerializedName;

public class Bridge {
    @SerializedName("activity")
    public String activity;// 主Activity的类名

    @SerializedName("engine_method")
    public String engineMethod;

    @SerializedName("engine")
    public String engine;// cocos unity flutter
}
