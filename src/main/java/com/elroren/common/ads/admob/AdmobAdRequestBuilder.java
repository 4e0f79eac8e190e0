/*
 * Builds an AdMob ad request that already carries mediation extras. The Facebook adapter is asked
 * for the native-banner format and the MoPub adapter gets a privacy icon size of 15, so callers
 * only need to call build().
 */
package com.elroren.common.ads.admob;

import android.os.Bundle;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdRequest;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

public class AdmobAdRequestBuilder extends AdRequest.Builder {
    public AdmobAdRequestBuilder() {
        FacebookExtras facebookExtras = new FacebookExtras();
        facebookExtras.setNativeBanner(true);
        Bundle facebookBundle = facebookExtras.build();
        Bundle moPubBundle = new MoPubAdapter.BundleBuilder()
                .setPrivacyIconSize(15)
                .build();
        this.addNetworkExtrasBundle(FacebookAdapter.class, facebookBundle);
        this.addNetworkExtrasBundle(MoPubAdapter.class, moPubBundle);
    }
}
