/*
 * Checks how AppPreferences takes in remote config and keeps it. A refresh writes JSON for the
 * next fetch, triggers AdManager.refresh and idles the main looper, after which the parsed
 * adManagement and appConfig objects are read back. Empty, malformed or unreachable config must
 * leave the earlier objects in place, and a freshly built singleton must reload them from storage.
 * A second test covers AppHelper.requestRating, which opens a store listing, marks the app rated
 * and runs an optional callback.
 */
package com.elroren.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.elroren.common.ads.AdManager;
import com.elroren.music.retro.AppTestBase;
import com.elroren.music.retro.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.core.AppHelper;

public class AppPreferencesTest extends AppTestBase {

    /**
     * Refreshes through AdManager rather than AppPreferences, so the test also shows that an ad
     * refresh fetches and stores the whole config, app section included.
     */
    private void refresh(MainActivity activity, String config) throws IOException {
        serveConfig(config);
        AdManager.getInstance(activity).refresh(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshStoresFetchedConfigAndKeepsItOnBadValues() throws Exception {
        MainActivity activity = startMain();
        AppPreferences preferences = AppPreferences.getInstance(activity);
        // Nothing has been fetched yet, so the ad section starts null.
        assertNull(preferences.getAdManagement());

        refresh(activity, """
                {"adManagement": {"enable": true, "adConfig": {"adInterval": 45},
                  "adUnitResponse": {"interstitial": {"first": 2, "next": 4,
                    "units": [{"adNetwork": "max", "adUnit": "unit-1", "enable": true}]}}},
                 "appConfig": {"appVersionInfo": {"lastVersion": "2.5", "forceUpdate": true}}}""");
        AdManagement management = preferences.getAdManagement();
        AppConfig appConfig = preferences.getAppConfig();
        // Spot checks one value at each nested level: ad config, a named unit collection, its next
        // count, its unit list, and the app version info.
        assertEquals(45, management.getAdConfig().getAdInterval());
        AdUnitCollection interstitial = management.getAdUnitResponse().get("interstitial");
        assertEquals(4, interstitial.getNext());
        assertEquals("unit-1", interstitial.getUnits().get(0).getAdUnit());
        assertEquals("2.5", appConfig.getAppVersionInfo().getLastVersion());

        refresh(activity, "");
        // assertSame rather than assertEquals: the very same object must remain, showing the empty
        // fetch was ignored rather than reparsed.
        assertSame(management, preferences.getAdManagement());
        refresh(activity, "not json");
        assertSame(management, preferences.getAdManagement());
        assertSame(appConfig, preferences.getAppConfig());
        // With the folder property cleared the fetch has no source at all, the third failing case
        // after empty and malformed text.
        System.clearProperty("flurry.config.dir");
        AdManager.getInstance(activity).refresh(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(management, preferences.getAdManagement());

        // The next start reads the last good config from storage.
        setStatic(AppPreferences.class, "instance", null);
        AppPreferences next = AppPreferences.getInstance(activity);
        assertEquals("unit-1", next.getAdManagement().getAdUnitResponse().get("interstitial").getUnits().get(0).getAdUnit());
        assertEquals("2.5", next.getAppConfig().getAppVersionInfo().getLastVersion());
    }

    @Test
    public void requestRatingOpensListingMarksRatedAndRunsCallback() {
        MainActivity activity = startMain();
        // A one-element array lets the lambda count its runs; exactly one run is expected.
        int[] runs = {0};
        assertFalse(AppHelper.isRated(activity));
        AppHelper.requestRating(activity, "com.example.app", () -> runs[0]++);
        // The listing link carries the package passed in, not the running app's own.
        assertEquals("market://details?id=com.example.app", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(AppHelper.isRated(activity));
        assertEquals(1, runs[0]);

        // No app takes market:// links, a browser takes the web page.
        String web = "https://play.google.com/store/apps/details?id=com.example.app";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a handler only for the web listing link; once activity checking is switched
        // on, the market link has no handler and requestRating must fall back to the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A null callback must be accepted, since the call is expected to complete without
        // throwing.
        AppHelper.requestRating(activity, "com.example.app", null);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
