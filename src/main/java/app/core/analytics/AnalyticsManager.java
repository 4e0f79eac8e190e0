package app.core.analytics;

import android.content.Context;

import app.core.AppSettings;

import java.util.HashMap;

/**
 * Analytics manager instance for this app
 */
public class AnalyticsManager {

    /**
     * Analytics tracker
     */
    public final AnalyticsTracker tracker;
    /**
     * Analytics logger
     */
    private final AnalyticsLogger logger;

    /**
     * Constructor for a given context
     */
    public AnalyticsManager(Context context) {
        // Both helpers are created per instance. create() returns a new manager each call.
        tracker = new AnalyticsTracker();
        logger = new AnalyticsLogger(context);
    }

    /**
     * The tracker session starts before the logger session. If the first call throws, the second
     * never runs.
     */
    public static void startSessions(Context context, AppSettings appSettings) {
        AnalyticsTracker.startSession(context, appSettings);
        AnalyticsLogger.startSession(context, appSettings);
    }

    public static AnalyticsManager create(Context context) {
        return new AnalyticsManager(context);
    }

    /**
     * Logs an app event
     */
    public void logEvent(String message, HashMap<String, String> params) {
        // The same params map goes to both helpers, so changes made by the tracker are seen by the
        // logger.
        tracker.logEvent(message, params);
        logger.logEvent(message, params);
    }

    /**
     * Tracks a screen view for a given screen name
     */
    public void logScreenView(String screen) {
        // Uses the same order as logEvent: the tracker first, then the logger.
        tracker.logScreenView(screen);
        logger.logScreenView(screen);
    }
}
