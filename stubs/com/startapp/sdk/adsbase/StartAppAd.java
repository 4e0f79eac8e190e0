// Stand-in for the Start.io (StartApp) SDK: an interstitial ad.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd extends Ad {

    private final Context context;
    private boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
        Log.i("StartApp", "splash disabled");
    }

    public static void disableAutoInterstitial() {
        Log.i("StartApp", "auto interstitial disabled");
    }

    /**
     * Fails when the SDK was not initialised with an app id for this app; otherwise loads.
     */
    public void loadAd(AdPreferences preferences, AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String appId = StartAppSDK.appIdFor(context);
            if (appId == null || appId.isEmpty()) {
                errorMessage = "StartApp SDK was not initialized";
                listener.onFailedToReceiveAd(this);
            } else {
                loaded = true;
                listener.onReceiveAd(this);
            }
        });
    }

    /**
     * Returns whether a loaded ad was shown.
     */
    public boolean showAd() {
        boolean shown = loaded;
        loaded = false;
        Log.i("StartApp", "show ad: " + shown);
        return shown;
    }
}
