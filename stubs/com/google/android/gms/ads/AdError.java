// Stand-in for Google Mobile Ads: an error with its message.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /**
     * Returns the error message.
     */
    public String c() {
        return message;
    }
}
