/*
 * Gson root of the app configuration, split into the engine bridge and the production settings.
 */
package com.belrozo.game.core.model;

import com.google.gson.annotations.SerializedName;

public class AppConfigs {
    @SerializedName("bridge")
    public Bridge bridge;

    @SerializedName("production")
    public Production production;
}
