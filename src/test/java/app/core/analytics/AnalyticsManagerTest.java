/*
 * Checks that AnalyticsManager sends each event and each screen view to both Flurry and Firebase
 * Analytics. It filters each tag's captured log lines down to those starting with "event ". The
 * expected lists show a screen view arriving as a screen_view event with a screen_name param, and
 * Firebase receiving the params as a Bundle.
 */
package app.core.analytics;

import static org.junit.Assert.assertEquals;

import com.elroren.music.retro.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AnalyticsManagerTest extends AppTestBase {

    @Test
    public void eventsAndScreenViewsReachFlurryAndFirebase() {
        AnalyticsManager analytics = AnalyticsManager.create(RuntimeEnvironment.getApplication());
        analytics.logEvent("play", new HashMap<>(Map.of("song", "Intro")));
        analytics.logScreenView("Library");
        assertEquals(List.of("event play {song=Intro}", "event screen_view {screen_name=Library}"), events("Flurry"));
        assertEquals(List.of("event play Bundle[{song=Intro}]", "event screen_view Bundle[{screen_name=Library}]"),
                events("FirebaseAnalytics"));
    }

    private static List<String> events(String tag) {
        return logs(tag).stream().filter(msg -> msg.startsWith("event ")).collect(Collectors.toList());
    }
}
