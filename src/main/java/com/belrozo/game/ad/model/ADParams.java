/*
 * Holds an ad slot name, read by Gson from the JSON key "slot".
 */
package com.belrozo.game.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * 广告参数
 *
 */
public class ADParams {

    @SerializedName("slot")
    public String slot; // 广告位
}
