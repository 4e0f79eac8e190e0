// Stand-in for Google Mobile Ads: an Ad Manager interstitial ad.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * load ignores the context and request, where the real SDK sends the request to load an ad.
 */
public class AdManagerInterstitialAd extends InterstitialAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback loadCallback) {
        AdLoadCallback.answer(adUnitId, new AdManagerInterstitialAd(), loadCallback);
    }
}
