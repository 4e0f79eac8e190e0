package com.elroren.common.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.core.AppHelper;
import app.core.ads.AdHelper;

/**
 * Stored settings: the last good remote config, ad unit failure counts and the rating flag. One
 * instance per process, kept on the application context.
 */
public class AppPreferences {
    private static final String PREFERENCE_FILE_KEY = "AppPreferences";
    private static final String KEY_CONFIG = "remote_config";
    private static final String KEY_RATING_DONE = "rating_done";
    private static final String KEY_AD_UNIT_FAILED = "ad_unit_failed_";

    private static final Gson gson = new Gson();
    private static AppPreferences instance;

    private final Context context;
    private final SharedPreferences preferences;
    private RemoteConfig config;

    /**
     * The config's top-level object: {"adManagement": {...}, "appConfig": {...}}.
     */
    private static class RemoteConfig {
        private AdManagement adManagement;
        private AppConfig appConfig;
    }

    private AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        // The config stored by an earlier run is in use until a fetch brings a new one.
        config = parse(preferences.getString(KEY_CONFIG, null));
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null for a null, empty or unparsable value.
     */
    private static RemoteConfig parse(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return gson.fromJson(json, RemoteConfig.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Fetches the config under the key AppHelper.settings.message. The completion may run more
     * than once; each run re-reads the value. A value that parses is stored and used, anything
     * else keeps the last good config.
     */
    public void refresh() {
        AdHelper.fetchConfig(context, () -> {
            String value = new AdHelper().getConfigValue(AppHelper.settings.message);
            RemoteConfig parsed = parse(value);
            if (parsed != null) {
                config = parsed;
                preferences.edit().putString(KEY_CONFIG, value).apply();
            }
        });
    }

    public AdManagement getAdManagement() {
        return config == null ? null : config.adManagement;
    }

    public AppConfig getAppConfig() {
        return config == null ? null : config.appConfig;
    }

    /**
     * Counts failures per ad unit id and network, e.g. ad_unit_failed_interstitial_admob.
     */
    public void onAdUnitFailed(String adUnitId, AdUnitItem item) {
        String key = KEY_AD_UNIT_FAILED + adUnitId + "_" + item.getAdNetwork();
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    public boolean isRatingDone() {
        return preferences.getBoolean(KEY_RATING_DONE, false);
    }

    public void setRatingDone(boolean ratingDone) {
        preferences.edit().putBoolean(KEY_RATING_DONE, ratingDone).apply();
    }

    /**
     * The same flag as isRatingDone.
     */
    public boolean isRated() {
        return isRatingDone();
    }

    /**
     * Opens the store listing of packageId, marks rating done, then runs onActionCompleted when
     * non-null.
     */
    public void requestRating(Activity activity, String packageId, Runnable onActionCompleted) {
        AppHelper.openStoreListing(activity, packageId);
        setRatingDone(true);
        if (onActionCompleted != null) onActionCompleted.run();
    }
}
