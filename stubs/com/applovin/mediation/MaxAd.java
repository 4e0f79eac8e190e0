// Stand-in for AppLovin MAX: a loaded ad.
package com.applovin.mediation;

public class MaxAd {

    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
