/*
 * Hands out one lazily created resolver that maps an origin to an Ad Manager ad unit ID. resolve
 * ignores origin and picks one of two fixed IDs by testMode.
 */
package com.elroren.common.ads.adx;

import com.elroren.common.ads.AdUnitResolver;

public class AdxAdUnitProvider implements AdUnitResolver {

    private static AdxAdUnitProvider instance;

    /**
     * Decides which fixed ID resolve returns; it starts out true.
     */
    private boolean testMode = true;

    private AdxAdUnitProvider() {}

    public static AdxAdUnitProvider getInstance() {
        if (instance == null) {
            instance = new AdxAdUnitProvider();
        }

        return instance;
    }

    @Override
    public String resolve(String origin) {
        if (testMode) {
            // Test unit ID
            return "/6499/example/interstitial";
        } else {
            return "123 12 3123 123 123 /6499/example/interstitial";
        }
    }
}
