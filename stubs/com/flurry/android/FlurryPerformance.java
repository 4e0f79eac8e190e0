// Stand-in for Flurry Analytics: the performance metrics flags the session builder takes.
package com.flurry.android;

public class FlurryPerformance {

    /**
     * Cold start (1) and screen time (2) metrics together.
     */
    public static final int ALL = 3;
}
