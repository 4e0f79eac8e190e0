/*
 * Shows an Ad Manager app-open ad each time the app process comes to the foreground. init builds
 * the single instance, which tracks the current activity through activity callbacks and observes
 * process lifecycle events. fetchAd loads an ad with an AdManagerAdRequest and caches it with its
 * load time, and onStart calls showAdIfAvailable. A cached ad is usable for under four hours, and
 * only while AdManager reports no interstitial on screen. After a dismissal, or when nothing can
 * be shown, it reloads with the last ad unit ID it was given.
 */
package com.elroren.common.ads.adx;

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
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.elroren.common.ads.AdManager;

import java.util.Date;

public class AdxAppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application application;
    private AppOpenAd appOpenAd = null;
    /**
     * Last ID given to fetchAd, reused by preloadAd. It is set to null when a load fails, which
     * stops automatic reloads until fetchAd gets an ID again.
     */
    private String adUnitId;
    /**
     * Wall-clock milliseconds when the cached ad loaded; it stays 0 before any load.
     */
    private long loadTime = 0;
    /**
     * Updated on activity start, resume and state save, and cleared when any activity is
     * destroyed; showAd displays on it.
     */
    private Activity currentActivity;

    /**
     * Static and shared across instances; it is true from the moment the ad appears until it is
     * dismissed.
     */
    private static boolean isShowingAd = false;

    private static AdxAppOpenManager instance;

    private AdxAppOpenManager(Application myApplication) {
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

        Log.d("Adx","fetchAd ");
        adUnitId = adsId;

        // A still-fresh cached ad is returned without sending a request.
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
                Log.d("Adx","Load ad error " + loadAdError.getMessage());
                // Clearing the ID means later preloads do nothing until fetchAd is called with an
                // ID again.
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

                // Cached only after the callback runs, so isAdAvailable called inside the callback
                // still sees the previous state.
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                Log.d("Adx","onAdLoaded ");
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
        // Ad Manager request type, with no mediation extras added.
        return new AdManagerAdRequest.Builder().build();
    }

    public static AdxAppOpenManager getInstance() {
        if (instance == null) {
            // getInstance never creates the manager, so init must run first.
            throw new RuntimeException("AdxAppOpenManager was not be initial");
        }
        return instance;
    }

    public static void init(Application application) {
        instance = new AdxAppOpenManager(application);
    }

    /**
     * Called from the delayed post, so it uses the activity that is current 300 ms after the
     * decision to show.
     */
    private void showAd() {
        // We wait for onAdDismissedFullScreenContent() to call fetchAd()
        appOpenAd.show(currentActivity);
    }

    // Check the time that an ad was loaded
    private boolean wasLoadTimeLessThan(long numHours) {
        // Example: a load two hours ago gives 7,200,000, which is under 4 × 3,600,000 =
        // 14,400,000, so it is fresh; at four hours or more it is stale.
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
        // Runs on the process-wide ON_START, when the app comes back to the foreground.
        showAdIfAvailable();
        Log.d("Adx", "onStart");
    }

    // Public methods
    public boolean isAdAvailable() {
        try {
            // If looking up AdManager or its state throws, the exception is printed and
            // availability falls back to the age check alone.
            boolean isShowingOtherAd = AdManager.getInstance(currentActivity).isShowingInterstitial();
            return appOpenAd != null && wasLoadTimeLessThan(4) && !isShowingOtherAd;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appOpenAd != null && wasLoadTimeLessThan(4);
    }

    /**
     * Shows the cached ad unless an app-open ad is already up; otherwise it uses the call as a
     * chance to reload.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("Adx", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            Log.d("Adx","onAdDismissedFullScreenContent ");
                            // Nulling the ad makes isAdAvailable false, so the preload below sends
                            // a fresh request instead of returning this ad.
                            appOpenAd = null;
                            isShowingAd = false;

                            preloadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("Adx","onAdFailedToShowFullScreenContent " + adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isShowingAd = true;
                            Log.d("Adx","onAdShowedFullScreenContent ");
                        }
                    };

            // The callback is attached before the delayed show so that no full-screen event is
            // missed.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            // The show is posted to the main looper 300 ms later instead of running inside the
            // lifecycle callback.
            mainThreadHandler.postDelayed(this::showAd, 300);
        } else {
            Log.d("Adx","Can not show ad.");
            // Need to request ad again
            if (adUnitId != null) {
                preloadAd();
            }
        }
    }


}
