package com.elroren.common.data;

import java.util.Map;

/**
 * The "adManagement" part of the remote config: the master switch, the ad units by key and the
 * shared ad settings.
 */
public class AdManagement {
    private boolean enable;
    private Map<String, AdUnitCollection> adUnitResponse;
    private AdConfig adConfig;

    public boolean isEnable() {
        return enable;
    }

    public Map<String, AdUnitCollection> getAdUnitResponse() {
        return adUnitResponse;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }
}
