// Stand-in for the MoPub SDK: listener of MoPub.initializeSdk.
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
