/*
 * Callback for an ad load: gets the loaded provider, or a failure message.
 */
package com.elroren.common.ads.contract;

public interface AdLoadListener {

    void onLoaded(AdProvider ad);
    void onFailed(String message);
}
