// Stand-in for the AppLovin SDK: SDK settings.
package com.applovin.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppLovinSdkSettings {

    private List<String> testDeviceAdvertisingIds = new ArrayList<>();

    /**
     * Only kept and logged here; no device becomes a test device.
     */
    public void setTestDeviceAdvertisingIds(List<String> ids) {
        testDeviceAdvertisingIds = new ArrayList<>(ids);
        Log.i("AppLovinSdk", "test device ids: " + testDeviceAdvertisingIds);
    }
}
