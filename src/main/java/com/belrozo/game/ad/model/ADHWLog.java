/*
 * Extends the common ad log with reported revenue, keeping both the raw micros amount and its
 * float form, so 1234567 micros is logged as value 1.234567.
 */
package com.belrozo.game.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * 华为应用市场的广告日志，带收益信息
 */
public class ADHWLog extends ADBaseLog {

    @SerializedName("currency_code")
    public String currencyCode;

    @SerializedName("precision_type")
    public int precisionType;

    @SerializedName("value_micros")
    public long valueMicros;

    @SerializedName("value")
    public float value; // valueMicros / 10^6
}
