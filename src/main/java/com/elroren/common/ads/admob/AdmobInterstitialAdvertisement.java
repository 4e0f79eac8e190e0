/*
 * Wraps one AdMob interstitial for a given ad unit ID. load requests it with the mediation extras
 * from AdmobAdRequestBuilder and keeps the result. show displays the kept ad and passes
 * full-screen events to an AdShowListener; if nothing is loaded yet, it reports a dismissal at
 * once. create chooses the ID, using the shared resolver in debug builds.
 */
package com.elroren.common.ads.admob;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.elroren.common.ads.AdUnitResolver;
import com.elroren.common.ads.contract.AdLoadListener;
import com.elroren.common.ads.contract.AdProvider;
import com.elroren.common.ads.contract.AdShowListener;
import com.elroren.common.utility.DebugLog;

import app.core.AppHelper;

public class AdmobInterstitialAdvertisement implements AdProvider {

    private final String adUnitId;
    /**
     * Null until a load succeeds, and set back to null on load failure and once the ad has been
     * displayed.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept from the latest load call, because the SDK callbacks read this field; a newer load
     * changes who hears about an older request.
     */
    private AdLoadListener listener;

    public AdmobInterstitialAdvertisement(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Static resolver that only create uses, and only in debug builds.
     */
    public static final AdUnitResolver adUnitProvider = AdmobAdUnitProvider.getInstance();

    @Override
    public AdProvider load(Activity activity, AdLoadListener adLoadListener) {
        this.listener = adLoadListener;
        // With a null ID no request is made and the listener is never called back.
        if (adUnitId != null) {
            DebugLog.debugLog("Admob", "AdmobInterstitialAdvertisement load: " + adUnitId);
            InterstitialAd.load(activity, adUnitId, new AdmobAdRequestBuilder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    interstitialAd = null;
                    if (listener != null) {
                        listener.onFailed(loadAdError.getMessage());
                    }
                    DebugLog.debugLog("Admob", "AdmobInterstitialAdvertisement onAdFailedToLoad: " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                    // The ad is stored before notifying, so a listener that calls show from
                    // onLoaded finds it ready.
                    interstitialAd = loadedAd;
                    if (listener != null) {
                        listener.onLoaded(AdmobInterstitialAdvertisement.this);
                    }
                    DebugLog.debugLog("Admob", "AdmobInterstitialAdvertisement onAdLoaded: " + adUnitId);
                }
            });
        }

        // Returns at once; the outcome arrives later through the listener.
        return this;
    }

    @Override
    public void show(Activity activity,  AdShowListener showListener) {
        if (adUnitId != null && interstitialAd != null) {
            interstitialAd.show(activity);
            // Passes dismissal, show errors and successful display on to showListener.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    DebugLog.debugLog("Admob", "AdmobInterstitialAdvertisement onAdDismissedFullScreenContent ");

                    showListener.onDismissed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                    showListener.onError(adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    DebugLog.debugLog("Admob", "AdmobInterstitialAdvertisement onAdShowedFullScreenContent ");

                    showListener.onShown();

                    // Drops the displayed ad, so a later show call takes the else branch until
                    // load runs again.
                    interstitialAd = null;
                }
            });
        } else {
            // With nothing to show, reporting onDismissed lets the caller carry on as if the ad
            // had closed.
            if (showListener != null) {
                showListener.onDismissed();
            }
        }
    }

    /**
     * In debug builds origin goes through the resolver, which returns a fixed ID; otherwise origin
     * itself is used as the ad unit ID.
     */
    public static AdmobInterstitialAdvertisement create(String origin) {
        if (AppHelper.settings.isDebug()) {
            return new AdmobInterstitialAdvertisement(adUnitProvider.resolve(origin));
        }

        return new AdmobInterstitialAdvertisement(origin);
    }
}
