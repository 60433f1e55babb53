// Stand-in for the ad SDK (com.belrozo.adn), which is not served: one cached ad id.
package com.belrozo.adn.base.model;

public class ADIdModel {

    public double v; // price of this ad id

    public ADIdModel(double v) {
        this.v = v;
    }
}
