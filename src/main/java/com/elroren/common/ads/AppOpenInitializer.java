package com.elroren.common.ads;

import android.app.Application;

import com.elroren.common.ads.admob.AppOpenManager;
import com.elroren.common.ads.adx.AdxAppOpenManager;
import com.elroren.common.data.AppPreferences;

public class AppOpenInitializer {

    /**
     * Private, so it is reached only through initAppOpenAds, after both managers' init calls.
     */
    private AppOpenInitializer(Application application) {
        AppPreferences adData = AppPreferences.getInstance(application);
        AppOpenManager appOpenManager = AppOpenManager.getInstance();
        AdxAppOpenManager adxAppOpenManager = AdxAppOpenManager.getInstance();
    }

    /**
     * Both managers receive the application before the constructor asks them for their instances.
     */
    public static void initAppOpenAds(Application application) {
        AppOpenManager.init(application);
        AdxAppOpenManager.init(application);

        // constructed only for the calls its constructor makes
        new AppOpenInitializer(application);
    }
}
