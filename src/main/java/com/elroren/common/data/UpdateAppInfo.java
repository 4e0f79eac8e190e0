package com.elroren.common.data;

/**
 * The latest published version of this app and what it brings.
 */
public class UpdateAppInfo {
    private String lastVersion;
    private boolean forceUpdate;
    private String newFeature;

    public String getLastVersion() {
        return lastVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getNewFeature() {
        return newFeature;
    }
}
