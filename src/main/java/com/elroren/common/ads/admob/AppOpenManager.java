/*
 * Shows an AdMob app-open ad each time the app process comes to the foreground. init creates the
 * single instance, which registers for activity callbacks to track the current activity and for
 * process lifecycle events. fetchAd loads and caches an ad along with its load time, and onStart
 * calls showAdIfAvailable. An ad counts as available for under four hours after loading, and only
 * while AdManager reports no interstitial on screen. After a dismissal, or when nothing can be
 * shown, it reloads with the last ad unit ID it was given.
 */
package com.elroren.common.ads.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.core.common.AdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.elroren.common.ads.AdManager;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application application;
    private AppOpenAd appOpenAd = null;
    /**
     * Last ID passed to fetchAd, which preloadAd reuses. A load failure sets it to null, and that
     * stops automatic reloads until fetchAd is called again with an ID.
     */
    private String adUnitId;
    /**
     * Wall-clock milliseconds when the cached ad loaded; it stays 0 until the first load.
     */
    private long loadTime = 0;
    /**
     * Activity the ad is shown on; it is updated on start, resume and state save, and cleared when
     * any activity is destroyed.
     */
    private Activity currentActivity;

    /**
     * Static, so every instance shares it; it is set when the ad appears and reset on dismissal.
     */
    private static boolean isShowingAd = false;

    private static AppOpenManager instance;

    private AppOpenManager(Application myApplication) {
        application = myApplication;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void preloadAd(){
        fetchAd(adUnitId, null);
    }

    public void fetchAd(String adsId,
                         final AdCallback<AppOpenAd> callback){
        if (adsId == null) {
            if (callback != null) {
                callback.onFailure(new NullPointerException("Unit id is null or empty"));
            }
            return;
        }

        Log.d("Admob","fetchAd ");
        adUnitId = adsId;

        // A cached ad that is still fresh is handed back without a new request.
        if (isAdAvailable()) {
            if (callback != null) {
                callback.onSuccess(appOpenAd);
            }
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull com.google.android.gms.ads.LoadAdError loadAdError) {
                // Handle the error.
                Log.d("Admob","Load ad error " + loadAdError.getMessage());
                adUnitId = null;
                if (callback != null) {
                    callback.onFailure(new NullPointerException("Load ad error " + loadAdError.getMessage()));
                }
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                if (callback != null) {
                    callback.onSuccess(ad);
                }

                // The callback runs before the ad is cached, so an isAdAvailable call made inside
                // it still sees the old state.
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                Log.d("Admob","onAdLoaded ");
            }
        };

        AdRequest request = createAdRequest();
        AppOpenAd.load(
                application,
                adsId,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                this.loadCallback);
    }

    @NonNull
    private AdRequest createAdRequest() {
        // A plain request, without the mediation extras that AdmobAdRequestBuilder adds.
        return new AdRequest.Builder().build();
    }

    public static AppOpenManager getInstance() {
        if (instance == null) {
            // getInstance never creates the manager, so init must run first.
            throw new RuntimeException("AppOpenManager was not be initial");
        }
        return instance;
    }

    public static void init(Application application) {
        instance = new AppOpenManager(application);
    }

    /**
     * Runs from the delayed post, so it uses whichever activity is current 300 ms after the
     * decision to show.
     */
    private void showAd() {
        // We wait for onAdDismissedFullScreenContent() to call fetchAd()
        appOpenAd.show(currentActivity);
    }

    // Check the time that an ad was loaded
    private boolean wasLoadTimeLessThan(long numHours) {
        // Example: an ad loaded three hours ago gives 10,800,000, which is under 4 × 3,600,000 =
        // 14,400,000, so it is fresh; at exactly four hours it is stale.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * numHours);
    }

    // Activity Lifecycle methods
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Fires when the process's first activity starts, that is, when the app enters the
        // foreground.
        showAdIfAvailable();
        Log.d("Admob", "onStart");
    }

    // Public methods
    public boolean isAdAvailable() {
        try {
            // If looking up AdManager or its state throws, the exception is printed and the check
            // falls back to freshness alone.
            boolean isShowingOtherAd = AdManager.getInstance(currentActivity).isShowingInterstitial();
            return appOpenAd != null && wasLoadTimeLessThan(4) && !isShowingOtherAd;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appOpenAd != null && wasLoadTimeLessThan(4);
    }

    /**
     * Shows the cached ad unless an app-open ad is already on screen; the other branch serves as
     * the trigger to reload.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("Admob", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            Log.d("Admob","onAdDismissedFullScreenContent ");
                            // Clearing the ad makes isAdAvailable false, so the preload below
                            // sends a real request instead of returning this ad.
                            appOpenAd = null;
                            isShowingAd = false;

                            preloadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("Admob","onAdFailedToShowFullScreenContent " + adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isShowingAd = true;
                            Log.d("Admob","onAdShowedFullScreenContent ");
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            // The show is posted to the main thread 300 ms later instead of running inside the
            // lifecycle callback.
            mainThreadHandler.postDelayed(this::showAd, 300);
        } else {
            Log.d("Admob","Can not show ad.");
            // Need to request ad again
            if (adUnitId != null) {
                // After a load failure the ID is null, so no reload happens here.
                preloadAd();
            }
        }
    }


}
