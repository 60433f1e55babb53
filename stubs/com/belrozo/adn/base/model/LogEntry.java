// Stand-in for the ad SDK (com.belrozo.adn), which is not served: one ad event to log.
package com.belrozo.adn.base.model;

/**
 * Holds one ad event fixed at construction: a LogKey, whose getValue gives the event name, with
 * vendor, platform, posId, code, message and revenue.
 */
public class LogEntry {

    public enum LogKey {
        REQUEST("ad_request"), LOADED("ad_loaded"), SHOW("ad_show"), CLICK("ad_click"), ERROR("ad_error");

        private final String value;

        LogKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final LogKey logKey;
    private final String vendorType;
    private final String platformId;
    private final String posId;
    private final int code;
    private final String msg;
    private final ADValue adValue;

    public LogEntry(LogKey logKey, String vendorType, String platformId, String posId, int code, String msg,
                    ADValue adValue) {
        this.logKey = logKey;
        this.vendorType = vendorType;
        this.platformId = platformId;
        this.posId = posId;
        this.code = code;
        this.msg = msg;
        this.adValue = adValue;
    }

    public LogKey getLogKey() {
        return logKey;
    }

    public String getVendorType() {
        return vendorType;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPosId() {
        return posId;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ADValue getAdValue() {
        return adValue;
    }
}
