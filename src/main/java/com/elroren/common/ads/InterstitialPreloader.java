/*
 * Preloads and shows interstitial ads keyed by ad-unit id, using the ad configuration stored in
 * AppPreferences. preload finds the id's unit collection and applies an impression-frequency gate.
 * It then tries the enabled units in order, building a provider per network and falling through to
 * the next unit whenever one fails to load. A loaded provider waits in loadedAds until show
 * displays it. show enforces a minimum gap between ads that is shared by all ids.
 */
package com.elroren.common.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elroren.common.ads.admob.AdmobInterstitialAdvertisement;
import com.elroren.common.ads.adx.AdxInterstitialAdvertisement;
import com.elroren.common.ads.applovin.AppLovinProvider;
import com.elroren.common.ads.contract.AdLoadListener;
import com.elroren.common.ads.contract.AdProvider;
import com.elroren.common.ads.contract.AdShowListener;
import com.elroren.common.ads.mopub.MoPubInterstitialProvider;
import com.elroren.common.ads.startapp.StartAppProvider;
import com.elroren.common.data.AdManagement;
import com.elroren.common.data.AdUnitCollection;
import com.elroren.common.data.AdUnitItem;
import com.elroren.common.data.AppPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialPreloader {

    /**
     * Counts preload calls per id for checkFrequency; entries are reset but never removed.
     */
    private final Map<String, Integer> impressionCounts = new HashMap<>();
    /**
     * Holds at most one ready provider per id. It is filled when a load succeeds and cleared once
     * that ad is shown.
     */
    private final Map<String, AdProvider> loadedAds = new HashMap<>();
    private final AppPreferences adData;
    /**
     * One timestamp for all ids, so the interval applies across ids. At 0, the first show always
     * passes the interval check.
     */
    private long lastShownTime = 0;
    /**
     * Set when an ad is shown and cleared on dismissal or error.
     */
    private boolean isShowing = false;

    public InterstitialPreloader(Context context) {
        this.adData = AppPreferences.getInstance(context);
    }

    /**
     * Maps the item's network name to a provider; StartApp needs no unit id. An unknown name gives
     * null, which callers report as not configured.
     */
    private AdProvider createAd(AdUnitItem item) {
        if (item == null) return null;

        AdNetwork network = AdNetwork.fromName(item.getAdNetwork());
        if (network == AdNetwork.ADMOB) {
            return AdmobInterstitialAdvertisement.create(item.getAdUnit());
        } else if (network == AdNetwork.MOPUB) {
            return MoPubInterstitialProvider.create(item.getAdUnit());
        } else if (network == AdNetwork.MAX) {
            return AppLovinProvider.create(item.getAdUnit());
        } else if (network == AdNetwork.STARTIO) {
            return StartAppProvider.create();
        } else if (network == AdNetwork.AD_MANAGER) {
            return AdxInterstitialAdvertisement.create(item.getAdUnit());
        }
        return null;
    }

    /**
     * Returns null when management is disabled, the id is null or empty, or the id has no entry in
     * the response map.
     */
    private AdUnitCollection getAdUnitCollection(AdManagement adEntity, String adUnitId) {
        if (!adEntity.isEnable()) return null;

        if (adUnitId == null || adUnitId.isEmpty()) return null;

        Map<String, AdUnitCollection> responseMap = adEntity.getAdUnitResponse();
        if (responseMap == null || !responseMap.containsKey(adUnitId)) return null;

        return responseMap.get(adUnitId);
    }

    private AdUnitItem findEnabledItem(List<AdUnitItem> items) {
        if (items == null || items.isEmpty()) return null;

        for (AdUnitItem data : items) {
            if (data.isEnable()) {
                return data;
            }
        }
        return null;
    }

    /**
     * Waterfall loader. It loads the first enabled item and, on failure, removes that item from
     * the same list and calls itself again. The chain therefore ends either in onLoaded or in
     * onFailed("Ad was not configured") once no enabled item is left.
     */
    private void loadFromItems(Activity activity, String adUnitId, List<AdUnitItem> items, AdLoadListener listener) {
        AdUnitItem data = findEnabledItem(items);
        if (data == null) {
            if (listener != null) listener.onFailed("Ad was not configured");
            return;
        }

        AdProvider ad = createAd(data);
        if (ad == null) {
            if (listener != null) listener.onFailed("Ad was not configured");
            return;
        }

        Log.d("THPreloadInterstitial", "loadAds: " + data.getAdNetwork());
        ad.load(activity, new AdLoadListener() {
            @Override
            public void onLoaded(AdProvider adapter) {
                Log.d("THPreloadInterstitial", "onAdLoaded: " + data.getAdNetwork());
                listener.onLoaded(adapter);
            }

            @Override
            public void onFailed(String error) {
                Log.d("THPreloadInterstitial", "onAdFailedToLoad: " + data.getAdNetwork() + " " + error);
                items.remove(data);
                // Reports the failed unit to the stored preferences before the next unit is tried.
                adData.onAdUnitFailed(adUnitId, data);
                loadFromItems(activity, adUnitId, items, listener);
            }
        });
    }

    /**
     * Increments the id's count, then opens the gate when the count equals first, or when it
     * reaches next, resetting it to first. With first 2 and next 4, calls 1 to 6 give false, true,
     * false, true, false, true. After the first hit, an ad is allowed every (next - first) calls.
     */
    private boolean checkFrequency(String adUnitId, AdUnitCollection collection) {
        Integer current = impressionCounts.get(adUnitId);
        if (current == null) current = 0;
        current += 1;
        impressionCounts.put(adUnitId, current);

        if (current.intValue() == collection.getFirst()) return true;

        if (current >= collection.getNext()) {
            current = collection.getFirst();
            impressionCounts.put(adUnitId, current);
            return true;
        }

        return false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void preload(Activity activity, String adUnitId) {
        preload(activity, adUnitId, null);
    }

    public void preload(Activity activity, String adUnitId, Runnable onDone) {
        Log.d("THPreloadInterstitial", "load ads: " + adUnitId);

        // Each early exit still runs onDone, so callers always get their callback once.
        AdManagement adEntity = adData.getAdManagement();
        if (adEntity == null || !adEntity.isEnable()) {
            if (onDone != null) onDone.run();
            return;
        }

        AdUnitCollection adUnitCollection = getAdUnitCollection(adEntity, adUnitId);
        if (adUnitCollection == null) {
            if (onDone != null) onDone.run();
            return;
        }

        List<AdUnitItem> items = adUnitCollection.getUnits();
        // Short-circuit order means an empty unit list skips the count. The count is bumped before
        // the cache check below, so calls that find an ad already loaded still advance the
        // frequency.
        if (items == null || items.isEmpty() || !checkFrequency(adUnitId, adUnitCollection)) {
            if (onDone != null) onDone.run();
            return;
        }

        // An ad already cached for this id is kept, and nothing new is loaded.
        if (loadedAds.containsKey(adUnitId)) {
            if (onDone != null) onDone.run();
            return;
        }

        // onDone runs once on success or after the whole waterfall has failed, and only a success
        // fills the cache.
        loadFromItems(activity, adUnitId, items, new AdLoadListener() {
            @Override
            public void onLoaded(AdProvider adapter) {
                Log.d("THPreloadInterstitial", "on Ad loaded" + adUnitId);
                loadedAds.put(adUnitId, adapter);
                if (onDone != null) onDone.run();
            }

            @Override
            public void onFailed(String error) {
                Log.d("THPreloadInterstitial", "onAdFailedToLoad" + adUnitId);
                if (onDone != null) onDone.run();
            }
        });
    }

    /**
     * Shows the cached ad for this id if the interval allows it, passing each outcome to the
     * listener.
     */
    public void show(Activity activity, String adUnitId, boolean preloadNext, AdShowListener listener) {
        if (!loadedAds.containsKey(adUnitId)) {
            if (listener != null) listener.onError("No ads found");
            return;
        }

        AdProvider ad = loadedAds.get(adUnitId);
        if (ad == null) {
            if (listener != null) listener.onError("No ads found");
            return;
        }

        AdManagement adEntity = adData.getAdManagement();
        // adInterval is in seconds, with a 30 s default. For example, adInterval 60 gives 60000
        // ms, so a show 45 s after the last shown ad is rejected.
        long interval = 30 * 1000L;
        if (adEntity != null && adEntity.getAdConfig() != null) {
            interval = adEntity.getAdConfig().getAdInterval() * 1000L;
        }
        if (System.currentTimeMillis() - lastShownTime < interval) {
            if (listener != null) listener.onError("Did not match ad interval");
            return;
        }

        ad.show(activity, new AdShowListener() {
            @Override
            public void onError(String message) {
                if (listener != null) listener.onError(message);
                isShowing = false;
            }

            @Override
            public void onShown() {
                // The cache entry is removed only once the ad is shown, so a failed show leaves it
                // for a later try. The re-preload passes through the frequency gate again.
                isShowing = true;
                loadedAds.remove(adUnitId);
                lastShownTime = System.currentTimeMillis();
                if (preloadNext) {
                    preload(activity, adUnitId);
                }
                if (listener != null) listener.onShown();
            }

            @Override
            public void onDismissed() {
                if (listener != null) listener.onDismissed();
                isShowing = false;
            }
        });
    }

    /**
     * Same checks as the listener variant, but onDismissed stands in for every outcome: it runs on
     * no cached ad, a too-short interval, an error or dismissal, and it is never run on onShown.
     */
    public void show(Activity activity, String adUnitId, boolean preloadNext, Runnable onDismissed) {
        if (!loadedAds.containsKey(adUnitId)) {
            onDismissed.run();
            return;
        }

        AdProvider ad = loadedAds.get(adUnitId);
        if (ad == null) {
            onDismissed.run();
            return;
        }

        AdManagement adEntity = adData.getAdManagement();
        long interval = 30 * 1000L;
        if (adEntity != null && adEntity.getAdConfig() != null) {
            interval = adEntity.getAdConfig().getAdInterval() * 1000L;
        }
        if (System.currentTimeMillis() - lastShownTime < interval) {
            onDismissed.run();
            return;
        }

        ad.show(activity, new AdShowListener() {
            @Override
            public void onError(String message) {
                onDismissed.run();
                isShowing = false;
            }

            @Override
            public void onShown() {
                isShowing = true;
                loadedAds.remove(adUnitId);
                lastShownTime = System.currentTimeMillis();
                if (preloadNext) {
                    preload(activity, adUnitId);
                }
            }

            @Override
            public void onDismissed() {
                onDismissed.run();
                isShowing = false;
            }
        });
    }
}
