/*
 * Holds the fields every ad event log record shares, each bound to a snake_case JSON key through
 * Gson's SerializedName so a record serializes as it stands; subclasses add either a cached price
 * or reported revenue.
 */
package com.belrozo.game.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * 广告事件日志的通用字段
 */
public class ADBaseLog {

    @SerializedName("ad_tag")
    public String adTag; // 广告标识

    @SerializedName("event")
    public String event; // 事件名称

    @SerializedName("ad_type")
    public String adType; // 广告类型

    @SerializedName("ad_vendor")
    public String adVendor; // 广告平台

    @SerializedName("pos_id")
    public String posId; // 广告请求ID

    @SerializedName("platform_id")
    public String platformId; // 平台合作ID

    @SerializedName("slot")
    public String slot; // 广告位

    /**
     * Primitive int, so a record whose code is never set serializes as 0 rather than being left
     * out.
     */
    @SerializedName("code")
    public int code; // 错误码

    @SerializedName("msg")
    public String msg; // 错误描述
}
