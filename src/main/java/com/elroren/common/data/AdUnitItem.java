package com.elroren.common.data;

/**
 * One network's ad unit for an ad key.
 */
public class AdUnitItem {
    private String adNetwork;
    private String adUnit;
    private boolean enable;

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public boolean isEnable() {
        return enable;
    }
}
