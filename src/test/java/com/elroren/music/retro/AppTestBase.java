package com.elroren.music.retro;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.elroren.common.ads.AdManager;
import com.elroren.common.ads.admob.AppOpenManager;
import com.elroren.common.ads.adx.AdxAppOpenManager;
import com.elroren.common.data.AppPreferences;
import com.flurry.android.FlurryConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric starts App from the manifest before each test, in one class loader for all tests:
 * this undoes what a start leaves in static singletons, so the next start begins clean.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder configFolder = new TemporaryFolder();
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Starts the launcher activity; it is destroyed after the test.
     */
    protected MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Serves json as the remote config "app_configs" from the Flurry stand-in's folder; the next
     * fetch reads it.
     */
    protected void serveConfig(String json) throws IOException {
        Files.writeString(configFolder.getRoot().toPath().resolve("app_configs"), json);
        System.setProperty("flurry.config.dir", configFolder.getRoot().getPath());
    }

    /**
     * The messages logged under tag, in order (the stand-ins log what they are handed).
     */
    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    protected static void idle(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @After
    public void resetProcess() throws Exception {
        started.forEach(ActivityController::destroy);
        System.clearProperty("flurry.config.dir");
        GlobalContext.INSTANCE.stopKoin();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(AppOpenManager.getInstance());
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(AdxAppOpenManager.getInstance());
        for (Class<?> type : new Class<?>[]{AdManager.class, AppPreferences.class, AppOpenManager.class,
                AdxAppOpenManager.class, FlurryConfig.class}) {
            setStatic(type, "instance", null);
        }
        setStatic(AppOpenManager.class, "isShowingAd", false);
        setStatic(AdxAppOpenManager.class, "isShowingAd", false);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
