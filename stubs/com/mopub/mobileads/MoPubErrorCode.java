// Stand-in for the MoPub SDK: load error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID,
    SDK_NOT_INITIALIZED
}
