// Stand-in for the MoPub SDK: SDK start-up.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * initializeSdk only records the application and logs, then posts the listener at once, with none
 * of the real SDK's start-up work.
 */
public class MoPub {

    private static Context application;

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        application = context.getApplicationContext();
        Log.i("MoPub", "initialized: " + configuration.adUnitId + ", log level " + configuration.logLevel);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
        }
    }

    /**
     * Stand-in check: whether initializeSdk ran for this context's application.
     */
    public static boolean isSdkInitialized(Context context) {
        return application != null && application == context.getApplicationContext();
    }
}
