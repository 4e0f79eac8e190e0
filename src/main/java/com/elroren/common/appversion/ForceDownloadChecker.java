/*
 * Decides whether to show the dialog for another app. It reads the promoted ApplicationInfo from
 * the stored app config and shows ForceDownloadAppDialogFragment when that package is not
 * installed on the device. The return value tells the caller whether the dialog was shown.
 */
package com.elroren.common.appversion;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elroren.common.data.ApplicationInfo;
import com.elroren.common.data.AppPreferences;

public class ForceDownloadChecker {

    /**
     * Returns false whenever preferences, the config or the promoted app is missing, or the
     * package is already installed.
     */
    public static boolean showIfNeeded(AppCompatActivity activity) {
        AppPreferences appPreferences = AppPreferences.getInstance(activity);
        if (appPreferences != null && appPreferences.getAppConfig() != null && appPreferences.getAppConfig().getForceDownloadApp() != null) {
            ApplicationInfo applicationInfo = appPreferences.getAppConfig().getForceDownloadApp();
            if (shouldDownload(activity, applicationInfo)) {
                ForceDownloadAppDialogFragment.newInstance(applicationInfo).show(activity.getSupportFragmentManager(), "ForceDownloadAppDialogFragment") ;
                return true;
            }
        }
        return false;
    }

    /**
     * A NameNotFoundException from getPackageInfo is taken to mean the package is absent; flags 0
     * requests only basic info.
     */
    private static boolean isInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A missing package name means nothing to promote, so no dialog.
     */
    private static boolean shouldDownload(Activity activity, ApplicationInfo applicationInfo) {
        if (applicationInfo == null || applicationInfo.getPackageName() == null) {
            return false;
        } else {
            return !isInstalled(applicationInfo.getPackageName(), activity.getPackageManager());
        }
    }
}
