// Stand-in for Flurry Analytics: session start (Builder) and event logging, written to logcat.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

    /**
     * Records an event with its params.
     */
    public static void logEvent(String event, Map<String, String> params) {
        // Only written to logcat here; Flurry would send the event.
        Log.i("Flurry", "event " + event + " " + params);
    }

    /**
     * Session builder; its options take effect in build(context, apiKey).
     */
    public static class Builder {
        private boolean dataSaleOptOut;
        private boolean captureUncaughtExceptions;
        private boolean includeBackgroundSessionsInMetrics;
        private int logLevel;
        private int performanceMetrics;

        public Builder withDataSaleOptOut(boolean value) {
            dataSaleOptOut = value;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean value) {
            captureUncaughtExceptions = value;
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean value) {
            includeBackgroundSessionsInMetrics = value;
            return this;
        }

        public Builder withLogLevel(int value) {
            logLevel = value;
            return this;
        }

        public Builder withPerformanceMetrics(int value) {
            performanceMetrics = value;
            return this;
        }

        /**
         * Starts the session, only with a non-empty api key.
         */
        public void build(Context context, String apiKey) {
            // Here a non-empty key only logs the options, unlike Flurry, which starts a session
            // that reports data.
            if (apiKey == null || apiKey.isEmpty()) {
                Log.w("Flurry", "no session: api key is empty");
                return;
            }
            Log.i("Flurry", "session started: " + apiKey + " (dataSaleOptOut=" + dataSaleOptOut
                    + ", captureUncaughtExceptions=" + captureUncaughtExceptions
                    + ", includeBackgroundSessionsInMetrics=" + includeBackgroundSessionsInMetrics
                    + ", logLevel=" + logLevel + ", performanceMetrics=" + performanceMetrics + ")");
        }
    }
}
