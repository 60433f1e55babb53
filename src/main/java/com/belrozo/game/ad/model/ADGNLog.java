/*
 * Adds a double price under the "price" key to the common ad log fields; if never set it stays
 * 0.0.
 */
package com.belrozo.game.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * 通用的广告日志，价格取自广告SDK的缓存
 */
public class ADGNLog extends ADBaseLog {

    @SerializedName("price")
    public double price;
}
