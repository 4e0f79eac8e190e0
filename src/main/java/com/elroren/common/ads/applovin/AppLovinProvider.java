/*
 * Wraps one MAX interstitial ad unit behind the AdProvider contract. load keeps the load listener,
 * builds a MaxInterstitialAd for the activity, registers this object as its listener and starts
 * loading. MAX then calls the onAd* methods, which pass load results to the load listener and
 * display events to the listener that show stored. Each listener field holds only the latest one
 * passed in, so a later load or show replaces the earlier listener. show needs a finished load:
 * before one, or while the ad is not ready, it reports onDismissed at once.
 */
package com.elroren.common.ads.applovin;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.elroren.common.ads.contract.AdLoadListener;
import com.elroren.common.ads.contract.AdProvider;
import com.elroren.common.ads.contract.AdShowListener;

/**
 * Registers itself as the MAX listener and relays events to the stored load and show listeners.
 */
public class AppLovinProvider implements AdProvider, MaxAdListener {

    private final String adUnitId;

    private MaxInterstitialAd interstitial;

    private AdLoadListener listener;
    private AdShowListener showCallback;

    public AppLovinProvider(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AppLovinProvider create(String adUnit) {
        return new AppLovinProvider(adUnit);
    }

    @Override
    public AdProvider load(Activity activity, AdLoadListener listener) {
        // Stored before loadAd, because the result comes back later through onAdLoaded or
        // onAdLoadFailed.
        this.listener = listener;
        // Each load builds a new MaxInterstitialAd and drops any earlier one; the unit id stays
        // fixed for the provider.
        interstitial = new MaxInterstitialAd(adUnitId, activity);
        interstitial.setListener(this);
        interstitial.loadAd();
        // Returns itself, so the caller can keep the provider while the load is still running.
        return this;
    }

    @Override
    public void show(Activity activity, AdShowListener callback) {
        showCallback = callback;
        // When nothing can be shown, onDismissed is still reported so the caller's flow can
        // continue.
        if (interstitial == null || !interstitial.isReady()) {
            if (callback != null) {
                callback.onDismissed();
            }
            return;
        }
        interstitial.showAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (listener != null) {
            listener.onFailed(error.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (showCallback != null) {
            showCallback.onShown();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (showCallback != null) {
            showCallback.onDismissed();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (showCallback != null) {
            showCallback.onError(error.getMessage());
        }
    }
}
