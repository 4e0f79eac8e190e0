// Stand-in for Flurry Config: listener of fetch and activate (callers: app/core/ads/AdHelper).
package com.flurry.android;

public interface e_2 {

    /**
     * Fetch succeeded.
     */
    void b();

    /**
     * Activate completed; the flag tells whether cached values were activated.
     */
    void a(boolean fromCache);

    /**
     * Fetch failed; the flag tells whether it is retried.
     */
    void c(boolean retrying);

    /**
     * Fetch found nothing new.
     */
    void d();
}
