/*
 * Starts app-open ads for the AdMob and Ad Manager networks. initAppOpenAds calls init on both
 * managers, then builds an instance whose constructor reads the stored ad configuration. That
 * constructor then asks each manager's shared instance to fetch the unit found for its network. If
 * the stored management data or its "app_open" entry is missing, nothing is fetched.
 */
package com.elroren.common.ads;

import android.app.Application;

import com.elroren.common.ads.admob.AppOpenManager;
import com.elroren.common.ads.adx.AdxAppOpenManager;
import com.elroren.common.data.AdManagement;
import com.elroren.common.data.AdUnitCollection;
import com.elroren.common.data.AdUnitItem;
import com.elroren.common.data.AppPreferences;

public class AppOpenInitializer {

    private AppOpenInitializer(Application application) {
        AppPreferences adData = AppPreferences.getInstance(application);
        AppOpenManager appOpenManager = AppOpenManager.getInstance();
        AdxAppOpenManager adxAppOpenManager = AdxAppOpenManager.getInstance();

        // Each manager gets the first enabled unit of its network from the stored "app_open"
        // entry; a null unit fetches nothing.
        AdManagement adManagement = adData.getAdManagement();
        AdUnitCollection appOpen = adManagement == null || adManagement.getAdUnitResponse() == null
                ? null : adManagement.getAdUnitResponse().get("app_open");
        if (appOpen != null) {
            appOpenManager.fetchAd(findUnit(appOpen, AdNetwork.ADMOB), null);
            adxAppOpenManager.fetchAd(findUnit(appOpen, AdNetwork.AD_MANAGER), null);
        }
    }

    /**
     * Returns the ad unit of the first enabled item, in list order, whose network name maps to the
     * given network. For example, in [admob disabled, adx enabled "A", admob enabled "B"], ADMOB
     * gives "B". A null list, no match or an unknown name gives null.
     */
    private static String findUnit(AdUnitCollection collection, AdNetwork network) {
        if (collection.getUnits() == null) return null;

        for (AdUnitItem item : collection.getUnits()) {
            if (item.isEnable() && AdNetwork.fromName(item.getAdNetwork()) == network) {
                return item.getAdUnit();
            }
        }
        return null;
    }

    /**
     * Called from AdManager.initialize. The init calls run before the constructor uses getInstance
     * and fetchAd on the same managers.
     */
    public static void initAppOpenAds(Application application) {
        AppOpenManager.init(application);
        AdxAppOpenManager.init(application);

        // constructed only for the calls its constructor makes
        new AppOpenInitializer(application);
    }
}
