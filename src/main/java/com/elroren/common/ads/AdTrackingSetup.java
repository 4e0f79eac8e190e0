/*
 * Creating it only makes sure the shared AppPreferences instance exists for this context.
 */
package com.elroren.common.ads;

import android.content.Context;

import com.elroren.common.data.AppPreferences;

public class AdTrackingSetup {

    public AdTrackingSetup(Context context) {
        AppPreferences.getInstance(context);
    }
}
