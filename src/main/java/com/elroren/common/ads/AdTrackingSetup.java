package com.elroren.common.ads;

import android.content.Context;

import com.elroren.common.data.AppPreferences;

import java.util.HashMap;

public class AdTrackingSetup {

    /**
     * Fetches AppPreferences and builds a map; neither is kept afterwards.
     */
    public AdTrackingSetup(Context context) {
        HashMap<String, Integer> timesMap = new HashMap<>();
        AppPreferences adTime = AppPreferences.getInstance(context);
    }
}
