/*
 * Checks what App.onCreate sets up, as Robolectric runs it before each test: Koin exposes the
 * Application, theme settings hold the app's main color and the colored flag, and one dynamic
 * shortcut opens MainActivity. A second onCreate must keep a theme color that was changed after
 * the first. Another test checks, through the log lines recorded under each SDK's tag, that
 * Firebase, the ad SDKs, StartApp, Flurry and Firebase Analytics were started with the app's
 * settings.
 */
package com.elroren.music.retro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.elroren.common.ads.admob.AppOpenManager;
import com.elroren.common.ads.adx.AdxAppOpenManager;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lib.ui.theme.helper.ThemeSettings;

public class AppStartTest extends AppTestBase {

    @Test
    public void startRunsKoinWritesDefaultThemeOnceAndPublishesShortcut() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, KoinJavaComponent.get(Application.class));

        assertTrue(ThemeSettings.isConfigured(app, 3));
        SharedPreferences theme = app.getSharedPreferences("theme_settings", Context.MODE_PRIVATE);
        // 0 is only the fallback for a missing key; the stored value must equal the app's
        // main_color.
        assertEquals(app.getColor(R.color.main_color), theme.getInt("primary_color", 0));
        assertTrue(theme.getBoolean("colored", false));

        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals(MainActivity.class.getName(), shortcuts.get(0).getIntent().getComponent().getClassName());

        // commit writes synchronously, so the changed color is stored before the restart reads the
        // settings.
        theme.edit().putInt("primary_color", Color.RED).commit();
        // Captured while they are still the singletons from the first start.
        AppOpenManager admob = AppOpenManager.getInstance();
        AdxAppOpenManager adx = AdxAppOpenManager.getInstance();
        // Koin must be stopped first because onCreate starts it again, and starting an already
        // running Koin throws.
        GlobalContext.INSTANCE.stopKoin();
        app.onCreate();
        // The second start made new app-open managers; the base class unregisters only those.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(admob);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(adx);
        assertSame(app, KoinJavaComponent.get(Application.class));
        // The changed color survives, so the default theme is written only once.
        assertEquals(Color.RED, theme.getInt("primary_color", 0));
    }

    @Test
    public void startInitialisesSdksWithAppSettings() {
        assertEquals("1:000000000000:android:0000000000000000", FirebaseApp.getInstance().getOptions().getApplicationId());
        String ids = "test device ids: [b6e04180-5707-4261-b9a4-1fe226565bde, 78b9c31b-1251-4f99-bb92-ed42c5153836]";
        // MobileAds logs only the test device id list, and only once.
        assertEquals(List.of(ids), logs("MobileAds"));
        assertEquals(List.of("mediation provider: max", ids, "initialized"), logs("AppLovinSdk"));
        // The app-open managers are fetched before the MoPub check, so obtaining them must not log
        // under MoPub either.
        AppOpenManager.getInstance();
        AdxAppOpenManager.getInstance();
        assertEquals(List.of(), logs("MoPub"));
        // contains and startsWith let other lines, and anything after the key in the Flurry line,
        // vary without failing.
        assertTrue(logs("StartApp").contains("initialized: YOUR_APP_ID, return ads false"));
        assertTrue(logs("Flurry").get(0).startsWith("session started: YOUR_API_KEY "));
        assertEquals(List.of("collection enabled: true"), logs("FirebaseAnalytics"));
    }
}
