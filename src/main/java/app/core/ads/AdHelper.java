package app.core.ads;

import android.content.Context;

import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

/**
 * Helper around the Flurry Config instance
 */
public class AdHelper {

    /**
     * Flurry Config instance
     */
    private final FlurryConfig flurryConfig;

    /**
     * Constructor for this helper
     */
    public AdHelper() {
        // Only getConfigValue uses this instance. The static fetchConfig gets its own instance
        // through FlurryConfig.getInstance().
        flurryConfig = FlurryConfig.getInstance();
    }

    /**
     * Registers a listener and starts the request; the runnable runs on the completion callbacks
     */
    public static void fetchConfig(Context context, final Runnable runnable) {
        // The context parameter is not read in this method.
        final FlurryConfig flurryConfig = FlurryConfig.getInstance();

        // The listener is attached before fetchConfig() is called, so callbacks fired during the
        // request reach it.
        flurryConfig.registerListener(new FlurryConfigListener() {
            @Override
            public void onFetchSuccess() {
                // This does not run the runnable.
                flurryConfig.activateConfig();
            }

            @Override
            public void onActivateComplete(boolean isCache) {
                // runnable may be null. It runs once for each of onActivateComplete, onFetchError
                // or onFetchNoChange that fires, so it can run more than once.
                if (null != runnable) {
                    runnable.run();
                }
            }

            @Override
            public void onFetchError(boolean isRetrying) {
                if (null != runnable) {
                    runnable.run();
                }
            }

            @Override
            public void onFetchNoChange() {
                if (null != runnable) {
                    runnable.run();
                }
            }
        });
        flurryConfig.fetchConfig();
    }

    /**
     * Returns the value for the given key, or an empty string
     */
    public String getConfigValue(String identificationKey) {
        // A missing key and a stored empty value both return "", so callers cannot tell them
        // apart.
        return flurryConfig.getString(identificationKey, "");
    }


}
