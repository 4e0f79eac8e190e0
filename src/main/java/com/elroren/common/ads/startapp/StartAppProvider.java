/*
 * Adapts a Start.io interstitial to the AdProvider contract. Load creates the StartAppAd for the
 * activity and requests an ad, mapping the SDK's receive and failure events to the load listener.
 * Show reports onDismissed and then shows the ad, so load must run first.
 */
package com.elroren.common.ads.startapp;

import android.app.Activity;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.model.AdPreferences;
import com.elroren.common.ads.contract.AdLoadListener;
import com.elroren.common.ads.contract.AdProvider;
import com.elroren.common.ads.contract.AdShowListener;

import app.core.AppHelper;

public class StartAppProvider  implements AdProvider {
    private StartAppAd startAppAd;

    /**
     * Private so instances come only from create.
     */
    private StartAppProvider() {
    }

    public static StartAppProvider create() {
        return new StartAppProvider();
    }

    /**
     * A new StartAppAd replaces any earlier one on each call, and show uses the latest.
     */
    @Override
    public AdProvider load(Activity activity, AdLoadListener listener) {
        startAppAd = new StartAppAd(activity);
        // Ads are requested in test mode only in debug builds, as the other providers swap in
        // test units only there.
        startAppAd.loadAd(new AdPreferences().setTestMode(AppHelper.settings.isDebug()), new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                if (listener != null) {
                    listener.onLoaded(StartAppProvider.this);
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                if (listener != null) {
                    // The failure message comes from the Ad object passed to the failure event.
                    listener.onFailed(ad.getErrorMessage());
                }
            }
        });
        return this;
    }

    /**
     * The listener gets onDismissed before showAd is called, and this provider calls neither
     * onShown nor onError; calling show before load throws a NullPointerException, as startAppAd
     * is still null.
     */
    @Override
    public void show(Activity activity, AdShowListener listener) {
        if (listener != null) {
            listener.onDismissed();
        }
        startAppAd.showAd();
    }
}
