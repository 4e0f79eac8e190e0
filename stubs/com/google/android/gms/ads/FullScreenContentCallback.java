// Stand-in for Google Mobile Ads: events of a shown full-screen ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * Stand-in helper for show(): posts shown, then dismissed, to the callback that current gives
     * when each runs; without an activity the show fails.
     */
    public static void postShow(Activity activity, Supplier<FullScreenContentCallback> current) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (activity == null) {
            handler.post(() -> {
                if (current.get() != null) current.get().onAdFailedToShowFullScreenContent(new AdError("No activity to show the ad"));
            });
            return;
        }
        handler.post(() -> {
            if (current.get() != null) current.get().onAdShowedFullScreenContent();
        });
        handler.post(() -> {
            if (current.get() != null) current.get().onAdDismissedFullScreenContent();
        });
    }
}
