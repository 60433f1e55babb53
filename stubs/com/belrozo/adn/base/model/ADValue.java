// Stand-in for the ad SDK (com.belrozo.adn), which is not served: the revenue of one ad event.
package com.belrozo.adn.base.model;

public class ADValue {

    public String currencyCode;
    public int precisionType;
    public long valueMicros;

    public ADValue(String currencyCode, int precisionType, long valueMicros) {
        this.currencyCode = currencyCode;
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }
}
