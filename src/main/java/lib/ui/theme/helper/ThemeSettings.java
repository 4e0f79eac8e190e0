/*
 * Keeps theme colour settings in the theme_settings preferences file and records the highest
 * settings version already applied. isConfigured compares the stored version with the one it is
 * given and stores the new one when the stored one is lower, so a caller can run first-time setup
 * once per version. Values set through colorRes and colored wait in one editor until commit writes
 * them all synchronously.
 */
package lib.ui.theme.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

/**
 * Theme colour settings kept in SharedPreferences. edit() gives an editor whose changes are saved
 * by commit().
 */
public final class ThemeSettings {
    private static final String PREFS_NAME = "theme_settings";
    private static final String KEY_CONFIGURED_VERSION = "configured_version";
    private static final String KEY_PRIMARY_COLOR = "primary_color";
    private static final String KEY_COLORED = "colored";

    private final Context context;
    private final SharedPreferences.Editor editor;

    private ThemeSettings(Context context) {
        this.context = context;
        editor = prefs(context).edit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False on the first call for a version, which marks it configured; true on later calls.
     */
    public static boolean isConfigured(Context context, int version) {
        SharedPreferences prefs = prefs(context);
        // When nothing is stored, the default -1 makes any version of 0 or more new. With 3
        // stored, asking for 2 gives true; asking for 4 stores 4 and gives false.
        if (prefs.getInt(KEY_CONFIGURED_VERSION, -1) >= version) {
            return true;
        }
        prefs.edit().putInt(KEY_CONFIGURED_VERSION, version).apply();
        return false;
    }

    public static ThemeSettings edit(Context context) {
        return new ThemeSettings(context);
    }

    public ThemeSettings colorRes(int colorRes) {
        editor.putInt(KEY_PRIMARY_COLOR, ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ThemeSettings colored(boolean colored) {
        editor.putBoolean(KEY_COLORED, colored);
        return this;
    }

    public void commit() {
        editor.commit();
    }
}
