// Stand-in for Google Mobile Ads: the outcome of an ad load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Stand-in helper: answers later on the main looper, failing for a null or empty unit id.
     */
    public static <AdT> void answer(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("Ad unit id is null or empty"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
