// Stand-in for the Facebook mediation adapter of Google Mobile Ads: the class its extras are keyed by.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
