package lib.ui.theme.helper.util;

import android.os.Build;

public final class VersionUtil {

    /**
     * Launcher shortcuts exist from Android 7.1 (API 25).
     */
    public static boolean hasShortcutSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
