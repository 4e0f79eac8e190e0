package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.core.analytics.AnalyticsManager;

import com.elroren.common.ads.AdManager;
import com.elroren.common.appversion.ForceDownloadChecker;
import com.elroren.common.appversion.UpdateChecker;
import com.elroren.common.data.AppPreferences;
import com.elroren.common.utility.DismissListener;
import com.elroren.common.utility.RattingDialogFragment;
import com.google.firebase.FirebaseApp;

/**
 * Application helper
 */
public class AppHelper {
    /**
     * App settings passed to {@link #init}
     */
    public static AppSettings settings;

    /**
     * Requests a rating for the given package ID
     */
    public static void requestRating(Activity activity, String packageId, Runnable onActionCompleted) {
        // This delegates to the AppPreferences singleton and never reads AppHelper.settings.
        AppPreferences.getInstance(activity).requestRating(activity, packageId, onActionCompleted);
    }

    /**
     * Returns true if the app has been rated
     */
    public static boolean isRated(Activity context) {
        // This reads the stored preference, not AppSettings.rated, so setting rated on the builder
        // does not change the result.
        return AppPreferences.getInstance(context).isRated();
    }

    /**
     * Initializes Firebase, ads and analytics with the given settings
     */
    public static void init(Application context, AppSettings settings) {
        //Set app settings
        AppHelper.settings = settings;

        //Init firebase
        FirebaseApp.initializeApp(context);

        //Init ads
        AdManager.initialize(context, settings);
        //Start analytics sessions
        AnalyticsManager.startSessions(context, settings);
    }

    /**
     * Opens the current app store listing
     */
    public static void openOwnStoreListing(Context context) {
        // Uses the package of the given context, so a library context resolves to the host app's
        // listing.
        openStoreListing(context, context.getPackageName());
    }

    /**
     * Opens the given package store listing, falling back to the web page
     */
    public static void openStoreListing(Context context, String packageName) {
        // The market scheme is tried first. If no installed app handles it,
        // ActivityNotFoundException switches to the web URL.
        try {
            String url = "market://details?id=" + packageName;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            // The fallback is not caught, so a device with no handler for either URL gets the
            // exception.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Shows the rating dialog fragment
     */
    @SuppressWarnings("unused")
    public static void showRatingDialog(AppCompatActivity context, DismissListener listener) {
        // The first argument to newInstance is always null here, and the tag string keeps the
        // class's spelling.
        RattingDialogFragment.newInstance(null, listener)
                .show(context.getSupportFragmentManager()
                        , "RattingDialogFragment");
    }

    /**
     * Shows at most one prompt per call. The update check runs only when showIfNeeded returns
     * false.
     */
    public static void showUpdatePromptIfNeeded(AppCompatActivity activity) {
        if (!ForceDownloadChecker.showIfNeeded(activity)) {
            UpdateChecker.checkAndShow(activity);
        }
    }
}
