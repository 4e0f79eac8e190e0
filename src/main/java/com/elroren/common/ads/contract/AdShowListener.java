/*
 * Receives the outcome of showing an ad: shown, an error message, or dismissed.
 */
package com.elroren.common.ads.contract;

public interface AdShowListener {

    void onShown();
    void onError(String message);
    void onDismissed();
}
