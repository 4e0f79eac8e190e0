package com.elroren.common.ads.applovin;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;

import app.core.AppSettings;

public class AppLovinInitializer {

    public static void initialize(Application application, AppSettings settings){
        // Set before initializeSdk, so the mediation provider and test devices are in place when
        // initialization starts.
        AppLovinSdk.getInstance( application ).setMediationProvider( "max" );
        AppLovinSdk.getInstance(application).getSettings().setTestDeviceAdvertisingIds(settings.tags);
        AppLovinSdk.initializeSdk( application, configuration -> {
        } );
    }
}
