// Stand-in for the Start.io (StartApp) SDK: ad request preferences.
package com.startapp.sdk.adsbase.model;

import android.util.Log;

public class AdPreferences {

    private boolean testMode;

    public AdPreferences setTestMode(boolean testMode) {
        this.testMode = testMode;
        Log.i("StartApp", "test mode: " + testMode);
        return this;
    }
}
