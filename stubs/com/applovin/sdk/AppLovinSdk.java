// Stand-in for the AppLovin SDK: SDK instance, start-up and settings.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {

    private static AppLovinSdk instance;

    private final Context application;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    private AppLovinSdk(Context application) {
        this.application = application;
    }

    /**
     * One instance per application.
     */
    public static AppLovinSdk getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new AppLovinSdk(application);
        }
        return instance;
    }

    /**
     * Only logs the provider here, unlike the real SDK, which applies it.
     */
    public void setMediationProvider(String provider) {
        Log.i("AppLovinSdk", "mediation provider: " + provider);
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /**
     * Answers the listener later on the main looper.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        getInstance(context);
        Log.i("AppLovinSdk", "initialized");
        // Always succeeds here, with an empty configuration and no network work.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
