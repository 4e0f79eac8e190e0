// Stand-in for AppLovin MAX: an interstitial ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    /**
     * The activity is ignored here; MAX shows the ad in it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails for a null or empty unit id; otherwise loads.
     */
    public void loadAd() {
        // Any non-empty unit id loads on the next main-looper turn, with no network request.
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError("Ad unit id is null or empty"));
            } else {
                ready = true;
                if (listener != null) listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Posts displayed then hidden, or a display failure when nothing is loaded.
     */
    public void showAd() {
        MaxAd ad = new MaxAd(adUnitId);
        if (!ready) {
            handler.post(() -> {
                if (listener != null) listener.onAdDisplayFailed(ad, new MaxError("Ad is not ready"));
            });
            return;
        }
        ready = false;
        // Nothing is shown on screen; displayed and hidden are just posted one after the other.
        handler.post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
        });
        handler.post(() -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
