/*
 * Sets up the app's ad SDKs and routes interstitial calls. The static initialize configures
 * AppLovin, AdMob, app-open ads, MoPub and StartApp from AppSettings, and it never touches the
 * shared instance. getInstance lazily builds one AdManager whose InterstitialPreloader keeps all
 * loaded-ad and timing state. The preload, show and refresh methods each forward to that preloader
 * or to AppPreferences and return this, so calls can be chained.
 */
package com.elroren.common.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.elroren.common.ads.applovin.AppLovinInitializer;
import com.elroren.common.ads.contract.AdShowListener;
import com.elroren.common.data.AppPreferences;
import app.core.AppSettings;

import java.util.List;

public class AdManager {

    private static AdManager instance;
    private final InterstitialPreloader preloader;

    /**
     * Each setup object only calls AppPreferences.getInstance, so the shared preferences exist
     * before the preloader reads them.
     */
    private AdManager(Context context) {
        new AdPreferenceSetup(context);
        new AdDataSetup(context);
        preloader = new InterstitialPreloader(context);
        new AdTrackingSetup(context);
    }

    /**
     * Lazy and unsynchronized: the context from the first call builds the instance, and contexts
     * passed later are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public static void initialize(Application context, AppSettings config) {
        AppLovinInitializer.initialize(context, config);
        MobileAds.initialize(context, initializationStatus -> {
            Log.d("THCommonSDK", "initialize: successful ");
        });

        // Test device ids come from the config's tags and reach AdMob through
        // setRequestConfiguration after the app-open setup below.
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        List<String> testDeviceIds = config.getTags();
        builder.setTestDeviceIds(testDeviceIds);

        AppOpenInitializer.initAppOpenAds(context);
        MobileAds.setRequestConfiguration(builder.build());

        // MoPub starts only when a non-empty package name is configured; rated raises its log
        // level from INFO to DEBUG.
        if (config.getPackageName() != null && !config.getPackageName().isEmpty()) {
            SdkConfiguration.Builder sdkConfigurationBuilder = new SdkConfiguration.Builder(config.packageName);
            if (config.rated)
                sdkConfigurationBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);
            else
                sdkConfigurationBuilder.withLogLevel(MoPubLog.LogLevel.INFO);

            SdkConfiguration sdkConfiguration = sdkConfigurationBuilder.build();
            MoPub.initializeSdk(context, sdkConfiguration, null);
        }

        // StartApp starts only when the summary is non-empty, and that summary is the id passed to
        // init.
        if (config.getSummary() != null && !config.getSummary().isEmpty()) {
            // Records consent as granted, stamped with the current time.
            StartAppSDK.setUserConsent(context, "pas", System.currentTimeMillis(), true);
            StartAppSDK.setTestAdsEnabled(config.rated);
            StartAppSDK.init(context, config.summary, config.analyticsEnabled);
            // The splash is turned off unless interstitials are enabled, and StartApp's automatic
            // interstitial is always turned off here.
            if (!config.interstitialEnabled)
                StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
        }
    }

    public boolean isShowingInterstitial() {
        return preloader.isShowing();
    }

    public AdManager preloadInterstitial(Activity activity, String adUnitId) {
        preloader.preload(activity, adUnitId);
        return this;
    }

    public AdManager preloadInterstitial(Activity activity, String adUnitId, Runnable callback) {
        preloader.preload(activity, adUnitId, callback);
        return this;
    }

    /**
     * Delegates to AppPreferences.refresh and changes no preloader state.
     */
    public AdManager refresh(Activity activity) {
        AppPreferences.getInstance(activity).refresh();
        return this;
    }

    /**
     * preloadNext is always true, so once an ad is shown the same unit id is preloaded again.
     */
    public AdManager showInterstitial(Activity activity, String adUnitId, AdShowListener listener) {
        preloader.show(activity, adUnitId, true, listener);
        return this;
    }

    /**
     * The callback runs when no ad can be shown, when showing fails, or after the ad is dismissed.
     */
    public AdManager showInterstitial(Activity activity, String adUnitId, Runnable callback) {
        preloader.show(activity, adUnitId, true, callback);
        return this;
    }


}
