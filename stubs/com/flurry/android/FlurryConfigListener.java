// Stand-in for Flurry Config: listener of fetch and activate (callers: app/core/ads/AdHelper).
package com.flurry.android;

public interface FlurryConfigListener {

    /**
     * Fetch succeeded.
     */
    void onFetchSuccess();

    /**
     * Activate completed; the flag tells whether cached values were activated.
     */
    void onActivateComplete(boolean fromCache);

    /**
     * Fetch failed; the flag tells whether it is retried.
     */
    void onFetchError(boolean retrying);

    /**
     * Fetch found nothing new.
     */
    void onFetchNoChange();
}
