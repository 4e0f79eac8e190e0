/*
 * An ad source that loads for an activity, then shows, reporting through listeners.
 */
package com.elroren.common.ads.contract;

import android.app.Activity;

public interface AdProvider {

    AdProvider load(Activity activity, AdLoadListener listener);
    void show(Activity activity, AdShowListener callback);
}
