/*
 * Lists the ad networks the code can build providers for, each with the name used in stored
 * ad-unit configuration.
 */
package com.elroren.common.ads;

public enum AdNetwork {
    ADMOB("admob"),
    MOPUB("mopub"),
    STARTIO("startio"),
    AD_MANAGER("adx"),
    MAX("max");

    private final String adName;

    AdNetwork(String adName) {
        this.adName = adName;
    }

    /**
     * Compares case-insensitively, so "AdMob" gives ADMOB and "adx" gives AD_MANAGER. Null or
     * unknown names return null.
     */
    public static AdNetwork fromName(String name) {
        if (name == null) return null;

        for (AdNetwork network : values()) {
            if (network.getAdName().toLowerCase().equals(name.toLowerCase())) {
                return network;
            }
        }

        return null;
    }

    public String getAdName() {
        return adName;
    }
}
