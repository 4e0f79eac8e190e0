// Stand-in for the Start.io (StartApp) SDK: SDK start-up and settings.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    private static Context application;
    private static String appId;

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        Log.i("StartApp", "consent " + consentType + ": " + enabled);
    }

    public static void setTestAdsEnabled(boolean enabled) {
        Log.i("StartApp", "test ads: " + enabled);
    }

    public static void init(Context context, String id, boolean returnAds) {
        application = context.getApplicationContext();
        appId = id;
        Log.i("StartApp", "initialized: " + id + ", return ads " + returnAds);
    }

    /**
     * The app id given to init for this context's application, or null.
     */
    static String appIdFor(Context context) {
        return application != null && application == context.getApplicationContext() ? appId : null;
    }
}
