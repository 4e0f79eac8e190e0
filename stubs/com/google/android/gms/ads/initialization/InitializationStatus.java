// Stand-in for Google Mobile Ads: the status MobileAds.initialize answers with.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
