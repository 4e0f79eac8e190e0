package com.elroren.common.data;

/**
 * Store details of another app, as shown in the download and recommendation screens.
 */
public class ApplicationInfo {
    private String packageName;
    private String appName;
    private String shortDes;
    private String cover;
    private String icon;
    private String ctaAction;

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getShortDes() {
        return shortDes;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public String getCtaAction() {
        return ctaAction;
    }
}
