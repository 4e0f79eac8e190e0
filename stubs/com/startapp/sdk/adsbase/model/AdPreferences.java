// Stand-in for the Start.io (StartApp) SDK: ad request preferences.
package com.startapp.sdk.adsbase.model;

public class AdPreferences {

    private boolean testMode;

    public AdPreferences setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }
}
