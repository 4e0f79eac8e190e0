package com.elroren.common.data;

/**
 * Shared ad settings from the remote config.
 */
public class AdConfig {
    /**
     * Minimum time between two interstitials, in seconds.
     */
    private int adInterval;

    public int getAdInterval() {
        return adInterval;
    }
}
