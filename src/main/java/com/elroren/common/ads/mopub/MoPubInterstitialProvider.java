/*
 * Adapts a MoPub interstitial to the AdProvider contract. The factory picks the ad unit id, load
 * creates and requests the interstitial with this object as its listener, and show displays it
 * once ready. The SDK callbacks forward to the load listener and show callback kept in fields from
 * the latest load and show calls. Dismissal and failure reach callers after a 150 ms delay on the
 * main looper, while a successful load is reported at once.
 */
package com.elroren.common.ads.mopub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.elroren.common.ads.AdUnitResolver;
import com.elroren.common.ads.contract.AdLoadListener;
import com.elroren.common.ads.contract.AdProvider;
import com.elroren.common.ads.contract.AdShowListener;

import app.core.AppHelper;

public class MoPubInterstitialProvider implements AdProvider, MoPubInterstitial.InterstitialAdListener {

    /**
     * Maps a base ad unit id to the one used when the settings report the app as rated.
     */
    public static final AdUnitResolver adUnitResolver = MoPubAdConfig.getAdUnitResolver();
    private final String adUnitId;

    private MoPubInterstitial interstitial;

    private AdLoadListener listener;
    private AdShowListener showCallback;


    public MoPubInterstitialProvider(String adUnitId){
        this.adUnitId = adUnitId;
    }

    /**
     * When the app is not rated the base id is used unchanged; otherwise it goes through
     * adUnitResolver.
     */
    public static MoPubInterstitialProvider create(String adUnitIdBase) {
        if (!AppHelper.settings.isRated()) {
            return new MoPubInterstitialProvider(adUnitIdBase);
        }
        return new MoPubInterstitialProvider(adUnitResolver.resolve(adUnitIdBase));
    }

    /**
     * Reads showCallback when the delayed task runs, so it reaches whichever callback the latest
     * show call stored.
     */
    private void notifyDismissed() {
        showCallback.onDismissed();
    }

    private void notifyFailed(MoPubErrorCode errorCode){
        listener.onFailed(errorCode.name());
    }

    /**
     * A null adUnitId requests nothing, and the listener is never called; a later show then
     * reports onDismissed straight away.
     */
    @Override
    public AdProvider load(Activity activity, AdLoadListener listener) {
        this.listener = listener;
        if (adUnitId != null) {
            interstitial = new MoPubInterstitial(activity, adUnitId);
            interstitial.setInterstitialAdListener(this);
            interstitial.load();
        }
        return this;
    }

    /**
     * When there is no unit, no interstitial or the ad is not ready, the callback gets onDismissed
     * at once, so callers continue as if the ad had closed.
     */
    @Override
    public void show(Activity activity, AdShowListener callback) {
        showCallback = callback;
        if (adUnitId == null || interstitial == null || !isReady()) {
            if (callback != null) {
                callback.onDismissed();
            }
            return;
        }
        interstitial.show();
    }

    public boolean isReady() {
        return interstitial != null && interstitial.isReady();
    }

    /**
     * Posting to a main-looper Handler runs the callback on the main thread, 150 ms later.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (showCallback != null) {
            new Handler(Looper.getMainLooper()).postDelayed(this::notifyDismissed, 150);
        }
    }

    /**
     * The error code's enum name is what reaches onFailed as the message.
     */
    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> notifyFailed(errorCode), 150);
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        this.interstitial = interstitial;
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        if (showCallback != null) {
            showCallback.onShown();
        }
    }
}
