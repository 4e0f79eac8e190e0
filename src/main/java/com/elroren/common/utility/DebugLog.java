/*
 * Writes a debug-level logcat message only while the app settings report debug mode.
 */
package com.elroren.common.utility;

import android.util.Log;

import app.core.AppHelper;

public class DebugLog {
    public static void debugLog(String tag, String message) {
        if (AppHelper.settings.isDebug())
            Log.d(tag, message);
    }
}
