// Stand-in for Flurry Config: remote config read from the folder named by "flurry.config.dir".
package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class FlurryConfig {

    private static FlurryConfig instance;

    private final Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;
    private FlurryConfigListener listener;

    /**
     * The singleton.
     */
    public static FlurryConfig getInstance() {
        if (instance == null) {
            instance = new FlurryConfig();
        }
        return instance;
    }

    /**
     * Registers the listener.
     */
    public void registerListener(FlurryConfigListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches: each file of the folder is a key, its text the value.
     */
    public void fetchConfig() {
        // Values come from local files named by a system property, not from Flurry's servers. A
        // missing property, an unreadable folder or a failed read counts as a failed fetch.
        String dir = System.getProperty("flurry.config.dir");
        File[] files = dir == null ? null : new File(dir).listFiles();
        Map<String, String> values = null;
        if (files != null) {
            values = new HashMap<>();
            try {
                for (File file : files) {
                    values.put(file.getName(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                values = null;
            }
        }
        boolean success = values != null;
        if (success) fetched = values;
        // Any readable folder reports success, even if nothing changed; onFetchNoChange is never
        // called here.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (success) listener.onFetchSuccess();
            else listener.onFetchError(false);
        });
    }

    /**
     * Activates what was fetched.
     */
    public void activateConfig() {
        if (fetched != null) {
            activated.clear();
            activated.putAll(fetched);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // fromCache is always false here.
            if (listener != null) listener.onActivateComplete(false);
        });
    }

    /**
     * The activated value of key, or defaultValue.
     */
    public String getString(String key, String defaultValue) {
        String value = activated.get(key);
        return value != null ? value : defaultValue;
    }
}
