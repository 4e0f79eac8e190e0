package app.core.analytics;

import android.content.Context;
import android.os.Bundle;

import app.core.AppSettings;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase Analytics logger, beside the Flurry tracker
 */
public class AnalyticsLogger {

    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsLogger(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Firebase takes no api key; collection is switched on for the session.
     */
    public static void startSession(Context context, AppSettings appSettings) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
    }

    /**
     * The params become the event's Bundle of strings.
     */
    public void logEvent(String message, HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        firebaseAnalytics.logEvent(message, bundle);
    }

    public void logScreenView(String screenName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("screen_name", screenName);
        logEvent("screen_view", params);
    }
}
