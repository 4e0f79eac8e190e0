/*
 * Wraps one Ad Manager interstitial for a given ad unit ID. load requests it with a plain
 * AdManagerAdRequest and keeps the result. show displays the kept ad and passes full-screen events
 * to an AdShowListener; if nothing is loaded yet, it reports a dismissal right away. create
 * chooses the ID, using the shared Ad Manager resolver in debug builds.
 */
package com.elroren.common.ads.adx;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.elroren.common.ads.AdUnitResolver;
import com.elroren.common.ads.contract.AdLoadListener;
import com.elroren.common.ads.contract.AdProvider;
import com.elroren.common.ads.contract.AdShowListener;
import com.elroren.common.utility.DebugLog;

import app.core.AppHelper;

public class AdxInterstitialAdvertisement implements AdProvider {

    private final String adUnitId;
    /**
     * Null until a load succeeds, and set back to null on load failure and once the ad has been
     * displayed.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Taken from the latest load call and read by the SDK callbacks, so a newer load changes who
     * is told about an older request.
     */
    private AdLoadListener listener;

    public AdxInterstitialAdvertisement(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Static resolver that only create uses, and only in debug builds.
     */
    public static final AdUnitResolver adUnitProvider = AdxAdUnitProvider.getInstance();

    @Override
    public AdProvider load(Activity activity, AdLoadListener adLoadListener) {
        this.listener = adLoadListener;
        // A null ID sends no request, and the listener is never called back.
        if (adUnitId != null) {
            DebugLog.debugLog("Adx", "AdxInterstitialAdvertisement load: " + adUnitId);
            // The request carries no mediation extras, unlike the AdMob path.
            AdManagerInterstitialAd.load(activity, adUnitId, new AdManagerAdRequest.Builder().build(), new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    interstitialAd = null;
                    if (listener != null) {
                        listener.onFailed(loadAdError.getMessage());
                    }
                    DebugLog.debugLog("Adx", "AdmobInterstitialAdvertisement onAdFailedToLoad: " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd loadedAd) {
                    // Stored before notifying, so a listener that calls show from onLoaded finds
                    // the ad ready.
                    interstitialAd = loadedAd;
                    if (listener != null) {
                        listener.onLoaded(AdxInterstitialAdvertisement.this);
                    }
                    DebugLog.debugLog("Adx", "AdmobInterstitialAdvertisement onAdLoaded: " + adUnitId);
                }
            });
        }

        // Returns at once; the result arrives later through the listener.
        return this;
    }

    @Override
    public void show(Activity activity, AdShowListener showListener) {
        if (adUnitId != null && interstitialAd != null) {
            interstitialAd.show(activity);
            // Relays dismissal, show errors and successful display to showListener.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    DebugLog.debugLog("Adx", "AdxInterstitialAdvertisement onAdDismissedFullScreenContent ");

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
                    DebugLog.debugLog("Adx", "AdxInterstitialAdvertisement onAdShowedFullScreenContent ");

                    showListener.onShown();

                    // Drops the displayed ad, so a later show call takes the else branch until
                    // load runs again.
                    interstitialAd = null;
                }
            });
        } else {
            // With nothing loaded, onDismissed lets the caller continue as if the ad had closed.
            if (showListener != null) {
                showListener.onDismissed();
            }
        }
    }

    /**
     * In debug builds origin goes through the resolver, which returns a fixed ID; otherwise origin
     * is used directly as the ad unit ID.
     */
    public static AdxInterstitialAdvertisement create(String origin) {
        if (AppHelper.settings.isDebug()) {
            return new AdxInterstitialAdvertisement(adUnitProvider.resolve(origin));
        }

        return new AdxInterstitialAdvertisement(origin);
    }
}
