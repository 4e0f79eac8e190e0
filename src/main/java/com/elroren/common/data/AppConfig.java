package com.elroren.common.data;

/**
 * The "appConfig" part of the remote config: an app to prompt installing and the latest version
 * of this app.
 */
public class AppConfig {
    private ApplicationInfo forceDownloadApp;
    private UpdateAppInfo appVersionInfo;

    public ApplicationInfo getForceDownloadApp() {
        return forceDownloadApp;
    }

    public UpdateAppInfo getAppVersionInfo() {
        return appVersionInfo;
    }
}
