/*
 * Hands out one lazily created resolver that maps an origin to an AdMob ad unit ID. resolve
 * ignores origin and picks one of two fixed IDs by testMode.
 */
package com.elroren.common.ads.admob;

import com.elroren.common.ads.AdUnitResolver;

public class AdmobAdUnitProvider implements AdUnitResolver {

    private static AdmobAdUnitProvider instance;

    /**
     * Decides which fixed ID resolve returns; it starts out true.
     */
    private boolean testMode = true;

    private AdmobAdUnitProvider() {}

    public static AdmobAdUnitProvider getInstance() {
        if (instance == null) {
            instance = new AdmobAdUnitProvider();
        }

        return instance;
    }

    @Override
    public String resolve(String origin) {
        if (testMode) {
            // Test unit ID
            return "ca-app-pub-3940256099942544/1033173712";
        } else {
            return "123 12 3123 123 123 1 24534e1901884e39";
        }
    }
}
