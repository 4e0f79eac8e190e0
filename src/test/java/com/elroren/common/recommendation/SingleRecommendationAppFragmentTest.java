/*
 * Mounts SingleRecommendationAppFragment built from an ApplicationInfo and checks what it shows,
 * which analytics events both logging back ends receive, and that the install button opens the
 * store listing for the recommended package. With no app, the fragment's view is hidden.
 */
package com.elroren.common.recommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elroren.common.data.ApplicationInfo;
import com.elroren.music.retro.AppTestBase;
import com.elroren.music.retro.MainActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import app.core.R;

public class SingleRecommendationAppFragmentTest extends AppTestBase {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = startMain();
    }

    private View add(ApplicationInfo app) {
        SingleRecommendationAppFragment fragment = SingleRecommendationAppFragment.newInstance(app);
        // commitNow attaches the fragment synchronously so requireView works on return; the idle
        // then runs anything the fragment posted to the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.requireView();
    }

    /**
     * True only when a single message under the tag contains every part, so the parts must occur
     * in the same log line, not spread over several.
     */
    private static boolean logged(String tag, String... parts) {
        return logs(tag).stream().anyMatch(msg -> {
            for (String part : parts) if (!msg.contains(part)) return false;
            return true;
        });
    }

    @Test
    public void showsAppLogsViewAndInstallOpensListing() {
        // Only packageName, appName and shortDes are set; every other field keeps its Gson
        // default.
        View view = add(new Gson().fromJson("{\"packageName\": \"com.example.other\", \"appName\": \"Other\","
                + " \"shortDes\": \"Plays more.\"}", ApplicationInfo.class));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Other", ((TextView) view.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Plays more.", ((TextView) view.findViewById(R.id.short_description)).getText().toString());
        // The view event must reach both Flurry and Firebase Analytics, each carrying the
        // fragment's screen name.
        assertTrue(logged("Flurry", "screen_view", "recommendation_fragment"));
        assertTrue(logged("FirebaseAnalytics", "screen_view", "recommendation_fragment"));

        view.findViewById(R.id.install_button).performClick();
        assertTrue(logged("Flurry", "on_install_recommend_click"));
        assertTrue(logged("FirebaseAnalytics", "on_install_recommend_click"));
        assertEquals("market://details?id=com.example.other",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void noAppHidesView() {
        // A null app still yields a view, set to GONE rather than failing.
        assertEquals(View.GONE, add(null).getVisibility());
    }
}
