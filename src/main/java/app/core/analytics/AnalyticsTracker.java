/*
 * Sends analytics to Flurry: startSession configures and starts the agent with the API key held in
 * AppSettings, and the instance methods forward events to FlurryAgent, a screen view becoming a
 * screen_view event.
 */
package app.core.analytics;

import android.content.Context;
import android.util.Log;

import app.core.AppSettings;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;

import java.util.HashMap;

/**
 * Analytics tracker helper
 */
public class AnalyticsTracker {

    /**
     * Reads apiKey straight from the field, so a key set through the Builder or through setApiKey
     * arrives here the same way; a null appSettings throws NullPointerException.
     */
    public static void startSession(Context context, AppSettings appSettings) {
        //Flurry implementation...
        String apiKey = appSettings.apiKey;

        // The builder settings take effect only through the final build(context, apiKey) call, so
        // it must stay last.
        FlurryAgent.Builder builder = new FlurryAgent.Builder();
        builder.withDataSaleOptOut(false);
        builder.withCaptureUncaughtExceptions(true);
        builder.withIncludeBackgroundSessionsInMetrics(true);
        builder.withLogLevel(Log.VERBOSE);
        builder.withPerformanceMetrics(FlurryPerformance.ALL);
        builder.build(context, apiKey);
    }

    public void logEvent(String message, HashMap<String, String> params) {
        FlurryAgent.logEvent(message, params);
    }

    public void logScreenView(String screenName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("screen_name", screenName);
        logEvent("screen_view", params);
    }
}
