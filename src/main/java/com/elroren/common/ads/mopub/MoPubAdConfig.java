package com.elroren.common.ads.mopub;

import com.elroren.common.ads.AdUnitResolver;

public class MoPubAdConfig {

    /**
     * Resolves every origin to MoPub's test interstitial unit.
     */
    public static AdUnitResolver getAdUnitResolver() {
        // Test unit ID
        return origin -> "24534e1901884e398f1253216226017e";
    }
}
