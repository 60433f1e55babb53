/*
 * Holds the production settings Gson reads from configuration JSON: logging, release and Huawei
 * flags, a channel name and screen orientation.
 */
package com.belrozo.game.core.model;

import com.google.gson.annotations.SerializedName;

public class Production {
    @SerializedName("logcat_enable")
    public boolean logcatEnable;

    @SerializedName("release")
    public boolean isRelease;

    @SerializedName("channel")
    public String channel;

    @SerializedName("hw_app")
    public boolean isHWApp;// 是否是华为的应用

    /**
     * Keeps "vertical" when the JSON omits the key.
     */
    @SerializedName("screen_orientation")
    public String screenOrientation = "vertical"; //vertical(竖屏) horizontal(横屏)
}
