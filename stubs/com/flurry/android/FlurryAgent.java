// Stand-in for Flurry Analytics: session start (builder a) and event logging, written to logcat.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b {

    /**
     * Records an event with its params.
     */
    public static void e(String event, Map<String, String> params) {
        Log.i("Flurry", "event " + event + " " + params);
    }

    /**
     * Session builder; its options take effect in a(context, apiKey).
     */
    public static class a {
        private boolean c;
        private boolean b;
        private boolean d;
        private int e;
        private g_2 f;

        public a c(boolean value) {
            c = value;
            return this;
        }

        public a b(boolean value) {
            b = value;
            return this;
        }

        public a d(boolean value) {
            d = value;
            return this;
        }

        public a e(int value) {
            e = value;
            return this;
        }

        public a f(g_2 value) {
            f = value;
            return this;
        }

        /**
         * Starts the session, only with a non-empty api key.
         */
        public void a(Context context, String apiKey) {
            if (apiKey == null || apiKey.isEmpty()) {
                Log.w("Flurry", "no session: api key is empty");
                return;
            }
            Log.i("Flurry", "session started: " + apiKey + " (c=" + c + ", b=" + b + ", d=" + d + ", e=" + e + ", f=" + f + ")");
        }
    }
}
