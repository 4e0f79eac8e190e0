/*
 * Decides whether to offer an app update and remembers which versions were already offered.
 * checkAndShow reads UpdateAppInfo from the stored config, asks shouldShowUpdate, and shows
 * UpdateAppDialogFragment. Both methods use the SharedPreferences file UpdateAppUtil and the key
 * SHOW_UPDATE_APP_ plus the version, so the two copies of those names must match.
 */
package com.elroren.common.appversion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elroren.common.data.UpdateAppInfo;
import com.elroren.common.data.AppPreferences;

public class UpdateChecker {

    /**
     * Returns true only when the dialog was shown.
     */
    public static boolean checkAndShow(AppCompatActivity activity) {
        AppPreferences appPreferences = AppPreferences.getInstance(activity);
        if (appPreferences != null && appPreferences.getAppConfig() != null && appPreferences.getAppConfig().getAppVersionInfo() != null) {
            UpdateAppInfo updateAppInfo = appPreferences.getAppConfig().getAppVersionInfo();
            if (shouldShowUpdate(activity, updateAppInfo)) {
                UpdateAppDialogFragment.newInstance(updateAppInfo).show(activity.getSupportFragmentManager(), "UpdateAppDialogFragment");
                // Forced updates are never written here, so they are offered again on every call
                // until the installed version matches.
                if (!updateAppInfo.isForceUpdate()) {
                    // not forced: don't offer this version again
                    String PREFERENCE_FILE_KEY = "UpdateAppUtil";
                    String PREF_KEY_SHOW_UPDATE_APP = "SHOW_UPDATE_APP_";
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
                    sharedPreferences.edit().putBoolean(PREF_KEY_SHOW_UPDATE_APP + updateAppInfo.getLastVersion(), false).apply();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null if the package lookup fails, which makes shouldShowUpdate return false.
     */
    private static String getCurrentVersionName(Activity activity) {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Versions are compared only by string equality: installed 1.2 with config 1.3 passes this
     * check, while 1.3 with 1.3 does not.
     */
    private static boolean shouldShowUpdate(Activity activity, UpdateAppInfo updateAppInfo) {
        if (updateAppInfo == null || updateAppInfo.getLastVersion() == null) {
            return false;
        }

        String lastVersion = updateAppInfo.getLastVersion();
        String currentVersion = getCurrentVersionName(activity);

        if (currentVersion == null || currentVersion.equals(lastVersion)) {
            return false;
        }


        String PREFERENCE_FILE_KEY = "UpdateAppUtil";
        String PREF_KEY_SHOW_UPDATE_APP = "SHOW_UPDATE_APP_";
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        // Defaults to true, so a version with no stored flag is shown; once checkAndShow stores
        // false for it, it is skipped.
        return sharedPreferences.getBoolean(PREF_KEY_SHOW_UPDATE_APP + updateAppInfo.getLastVersion(), true);

    }
}
