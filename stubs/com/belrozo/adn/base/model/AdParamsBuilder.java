// Stand-in for the ad SDK (com.belrozo.adn), which is not served: the parameters of one ad request.
package com.belrozo.adn.base.model;

public class AdParamsBuilder {

    public enum AdType {
        REWARD, INTERSTITIAL, BANNER, SPLASH
    }

    private final AdType adType;
    private final String slotId;

    public AdParamsBuilder(AdType adType, String slotId) {
        this.adType = adType;
        this.slotId = slotId;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getSlotId() {
        return slotId;
    }
}
