/*
 * Runs AdManager's interstitial flow against MainActivity. Each test writes a remote config with
 * the master switch, the shared interval and the unit lists for each key, then refreshes,
 * preloads, lets queued work run, shows, and records the listener events as strings. The
 * expectations cover falling back through a key's units with each failure counted in
 * AppPreferences, the first and next counts that gate loading, one interval shared by all keys,
 * the disabled and unknown-key paths, and the test units used while AppHelper.settings.rated is
 * set.
 */
package com.elroren.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.elroren.common.ads.contract.AdShowListener;
import com.elroren.music.retro.AppTestBase;
import com.elroren.music.retro.MainActivity;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.AppHelper;

public class InterstitialTest extends AppTestBase {

    private MainActivity activity;
    private AdManager ads;
    /**
     * Counts completion callbacks; several tests expect exactly one callback per call, whatever
     * the outcome.
     */
    private final AtomicInteger done = new AtomicInteger();

    @Before
    public void startActivity() {
        activity = startMain();
        ads = AdManager.getInstance(activity);
    }

    @After
    public void notDebug() {
        // AppHelper.settings is static and outlives a test, so the rated flag set by
        // debugSwapsInTheTestUnits must not reach the next test.
        AppHelper.settings.rated = false;
    }

    @Test
    public void firstUnitThatLoadsIsShownAfterFailedOnesAreDroppedAndRecorded() throws Exception {
        // App start did not start MoPub (no package name), so its unit fails too
        config(true, 30, entry("interstitial", 1, 3, unit("admob", ""), unit("mopub", "m"), unit("max", ""),
                unit("adx", "/6499/example/interstitial"), unit("startio", "")));
        // The test expects admob, mopub and max each to fail once and be counted, then adx to load
        // and the completion to run once.
        ads.preloadInterstitial(activity, "interstitial", done::incrementAndGet);
        idle(1000);
        assertEquals(1, done.get());
        assertTrue(logged("THPreloadInterstitial", "onAdLoaded: adx"));
        SharedPreferences prefs = activity.getSharedPreferences("AppPreferences", 0);
        for (String failed : new String[]{"admob", "mopub", "max"}) {
            // The key is ad_unit_failed_ plus the ad key, an underscore and the network, as
            // AppPreferences.onAdUnitFailed builds it.
            assertEquals(failed, 1, prefs.getInt("ad_unit_failed_interstitial_" + failed, 0));
        }
        assertFalse(prefs.contains("ad_unit_failed_interstitial_adx"));

        // isShowingInterstitial is true inside onShown and false once the ad is dismissed.
        assertEquals(List.of("shown true", "dismissed"), show("interstitial"));
        assertFalse(ads.isShowingInterstitial());
    }

    @Test
    public void noUnitLeftToLoadLeavesNothingToShow() throws Exception {
        // The adx unit is given as raw JSON with enable false, so after max fails no unit is left
        // to load, yet the completion still runs once.
        config(true, 30, entry("interstitial", 1, 3, unit("max", ""), "{'adNetwork':'adx','adUnit':'/6499/example/interstitial','enable':false}"));
        ads.preloadInterstitial(activity, "interstitial", done::incrementAndGet);
        idle(1000);
        assertEquals(1, done.get());
        assertTrue(logged("THPreloadInterstitial", "onAdFailedToLoadinterstitial"));
        assertEquals(1, activity.getSharedPreferences("AppPreferences", 0).getInt("ad_unit_failed_interstitial_max", 0));
        // With nothing loaded, show reports only the error message "No ads found" and never
        // dismissed.
        assertEquals(List.of("No ads found"), show("interstitial"));
    }

    @Test
    public void everyNetworkLoadsAndShows() throws Exception {
        startMoPub();
        String[] networks = {"admob", "adx", "mopub", "max", "startio"};
        // An interval of 0 lets each network show right after the previous one.
        config(true, 0, entries("unit-1", networks));
        for (String network : networks) {
            ads.preloadInterstitial(activity, network);
            idle(1000);
            assertTrue(network, logged("THPreloadInterstitial", "onAdLoaded: " + network));
            // Start.io reports dismissed before it shows, and never shown
            assertEquals(network, network.equals("startio") ? List.of("dismissed") : List.of("shown true", "dismissed"), show(network));
        }
        assertTrue(logged("StartApp", "show ad: true"));
        assertTrue(logged("StartApp", "test mode: false"));
    }

    @Test
    public void loadsFollowTheFirstAndNextCounts() throws Exception {
        // A call counts as a load only when its show ends in dismissed. Counting the shown ad's
        // own preload as a call, the expected loads fall on calls 2, 5 and 8.
        config(true, 0, entry("interstitial", 2, 5, unit("admob", "a")));
        List<Integer> loads = new ArrayList<>();
        for (int call = 1; call <= 8; call++) {
            ads.preloadInterstitial(activity, "interstitial");
            idle(1000);
            if (show("interstitial").contains("dismissed")) {
                loads.add(call++); // the shown ad's own preload is the next call
            }
        }
        assertEquals(List.of(2, 5, 8), loads);
    }

    @Test
    public void oneIntervalIsSharedByAllUnits() throws Exception {
        config(true, 1, entry("a", 1, 1, unit("admob", "a")) + "," + entry("b", 1, 1, unit("max", "b")));
        ads.preloadInterstitial(activity, "a").preloadInterstitial(activity, "b");
        idle(1000);
        assertEquals(List.of("shown true", "dismissed"), show("a"));
        // b's ad is loaded, but showing it right after a's is refused because one interval covers
        // every key.
        assertEquals(List.of("Did not match ad interval"), show("b"));
        Thread.sleep(1000); // the interval is timed by the wall clock
        assertEquals(List.of("shown true", "dismissed"), show("b"));
    }

    @Test
    public void disabledAdsOrUnknownIdLoadNothingAndCallBackOnce() throws Exception {
        // With ads switched off, the preload loads nothing but still calls back once.
        config(false, 30, entry("interstitial", 1, 1, unit("admob", "a")));
        ads.preloadInterstitial(activity, "interstitial", done::incrementAndGet);
        config(true, 30, entry("interstitial", 1, 1, unit("admob", "a")));
        ads.preloadInterstitial(activity, "unknown", done::incrementAndGet);
        idle(1000);
        assertEquals(2, done.get());
        // No loadAds line means neither call tried any network.
        assertFalse(logged("THPreloadInterstitial", "loadAds"));

        ads.showInterstitial(activity, "unknown", done::incrementAndGet);
        idle(1000);
        assertEquals(3, done.get());
    }

    @Test
    public void debugSwapsInTheTestUnits() throws Exception {
        // The test expects rated to replace the empty configured unit ids with each network's test
        // unit.
        AppHelper.settings.rated = true;
        startMoPub();
        config(true, 0, entries("", "admob", "adx", "mopub", "startio"));
        for (String network : new String[]{"admob", "adx", "mopub", "startio"}) {
            ads.preloadInterstitial(activity, network);
            idle(1000);
            assertTrue(network, logged("THPreloadInterstitial", "onAdLoaded: " + network));
        }
        assertTrue(logged("Admob", "load: ca-app-pub-3940256099942544/1033173712"));
        assertTrue(logged("Adx", "load: /6499/example/interstitial"));
        assertTrue(logged("StartApp", "test mode: true"));
    }

    /** What App start does for MoPub when the settings have a package name. */
    private void startMoPub() {
        MoPub.initializeSdk(activity.getApplication(), new SdkConfiguration.Builder(activity.getPackageName()).build(), null);
    }

    /** Stores the config through the Flurry stand-in's folder and refreshes, as MainActivity does. */
    private void config(boolean enable, int interval, String entries) throws Exception {
        // Written with single quotes that are turned into double quotes before serving, so no
        // network name or unit id here may contain a quote.
        String json = "{'adManagement':{'enable':" + enable + ",'adConfig':{'adInterval':" + interval
                + "},'adUnitResponse':{" + entries + "}}}";
        serveConfig(json.replace('\'', '"'));
        ads.refresh(activity);
        idle(0);
    }

    private static String entry(String id, int first, int next, String... units) {
        // For example, entry("a", 1, 1, unit("admob", "a")) gives
        // 'a':{'first':1,'next':1,'units':[{'adNetwork':'admob','adUnit':'a','enable':true}]}.
        return "'" + id + "':{'first':" + first + ",'next':" + next + ",'units':[" + String.join(",", units) + "]}";
    }

    /** One entry per network, named after it, loading on every call. */
    private static String entries(String adUnit, String... networks) {
        List<String> list = new ArrayList<>();
        for (String network : networks) list.add(entry(network, 1, 1, unit(network, adUnit)));
        return String.join(",", list);
    }

    private static String unit(String network, String adUnit) {
        return "{'adNetwork':'" + network + "','adUnit':'" + adUnit + "','enable':true}";
    }

    /**
     * Records the listener's events in arrival order; idle(1000) gives the show time to make its
     * callbacks before the list is returned.
     */
    private List<String> show(String id) {
        List<String> events = new ArrayList<>();
        ads.showInterstitial(activity, id, new AdShowListener() {
            @Override
            public void onShown() {
                events.add("shown " + ads.isShowingInterstitial());
            }

            @Override
            public void onError(String message) {
                events.add(message);
            }

            @Override
            public void onDismissed() {
                events.add("dismissed");
            }
        });
        idle(1000);
        return events;
    }

    private static boolean logged(String tag, String text) {
        // True when any message under the tag contains the text as a substring.
        return logs(tag).stream().anyMatch(msg -> msg.contains(text));
    }
}
