package app.core.ads;

import android.content.Context;

import com.flurry.android.d_2;
import com.flurry.android.e_2;

/**
 * Helper around the Flurry instance
 */
public class AdHelper {

    /**
     * Flurry instance
     */
    private final d_2 adManager;

    /**
     * Constructor for this helper
     */
    public AdHelper() {
        // Only getConfigValue uses this instance. The static showAd gets its own instance through
        // d_2.c().
        adManager = d_2.c();
    }

    /**
     * Registers a listener and starts the request; the runnable runs on the completion callbacks
     */
    public static void showAd(Context context, final Runnable runnable) {
        // The context parameter is not read in this method.
        final d_2 agent = d_2.c();

        // The listener is attached before b() is called, so callbacks fired during the request
        // reach it.
        agent.e(new e_2() {
            @Override
            public void b() {
                // This does not run the runnable.
                agent.a();
            }

            @Override
            public void a(boolean b) {
                // runnable may be null. It runs once for each of a, c or d that fires, so it can
                // run more than once.
                if (null != runnable) {
                    runnable.run();
                }
            }

            @Override
            public void c(boolean b) {
                if (null != runnable) {
                    runnable.run();
                }
            }

            @Override
            public void d() {
                if (null != runnable) {
                    runnable.run();
                }
            }
        });
        agent.b();
    }

    /**
     * Returns the value for the given key, or an empty string
     */
    public String getConfigValue(String identificationKey) {
        // A missing key and a stored empty value both return "", so callers cannot tell them
        // apart.
        return adManager.d(identificationKey, "");
    }


}
