// Stand-in for the ad SDK (com.belrozo.adn), which is not served: only what ADLogUtils calls.
package com.belrozo.adn;

import com.belrozo.adn.base.model.ADIdModel;

import java.util.HashMap;
import java.util.Map;

public class InitializeManager {

    private static final InitializeManager INSTANCE = new InitializeManager();

    private String adTag;
    private final Map<String, ADIdModel> adIdModels = new HashMap<>();

    public static InitializeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stands for the SDK's own start: the ad tag and the ad ids with their prices, by posId.
     */
    public void init(String adTag, Map<String, ADIdModel> adIdModels) {
        this.adTag = adTag;
        this.adIdModels.clear();
        this.adIdModels.putAll(adIdModels);
    }

    public String getADTag() {
        return adTag;
    }

    public ADIdModel getADIdModel(String posId) {
        return adIdModels.get(posId);
    }
}
