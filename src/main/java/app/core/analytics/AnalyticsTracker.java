package app.core.analytics;

import android.content.Context;

import app.core.AppSettings;

import com.flurry.android.g_2;

import java.util.HashMap;

/**
 * Analytics tracker helper
 */
public class AnalyticsTracker {

    /**
     * apiKey is read straight from the field and is passed on unchanged, even when null.
     */
    public static void startSession(Context context, AppSettings appSettings) {
        //Flurry implementation...
        String apiKey = appSettings.apiKey;

        // The builder settings take effect only through the final a(context, apiKey) call, so it
        // must stay last.
        com.flurry.android.b.a builder = new com.flurry.android.b.a();
        builder.c(false);
        builder.b(true);
        builder.d(true);
        builder.e(2);
        builder.f(g_2.d);
        builder.a(context, apiKey);
    }

    /**
     * params is passed through as given, with no copy or null check.
     */
    public void logEvent(String message, HashMap<String, String> params) {
        com.flurry.android.b.e(message, params);
    }

    public void logScreenView(String screenName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("screen_name", screenName);
        // Screen views go through logEvent, so they share its path and parameter map type.
        logEvent("screen_view", params);
    }
}
