/*
 * Drives the update prompt end to end under Robolectric. Each test starts the main activity,
 * writes an appConfig JSON for the next remote-config fetch, refreshes AppPreferences, then calls
 * AppHelper.showUpdatePromptIfNeeded and finds the resulting dialog in the fragment manager by
 * tag. A force-download entry naming another app's package wins over the update dialog, while an
 * entry with the running app's own package, or with no package, falls through to it. Whether the
 * update dialog shows Later, can be cancelled and comes back depends on forceUpdate and on which
 * lastVersion was already dismissed.
 */
package com.elroren.common.appversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elroren.common.data.AppPreferences;
import com.elroren.music.retro.AppTestBase;
import com.elroren.music.retro.MainActivity;

import org.junit.Test;

import app.core.AppHelper;
import app.core.R;

public class UpdatePromptTest extends AppTestBase {

    private MainActivity activity;

    /**
     * Starts the activity before storing the config, because store uses the activity as the
     * AppPreferences context; no prompt check runs here.
     */
    private void start(String appConfig) throws Exception {
        activity = startMain();
        store(appConfig);
    }

    /** Stores {"appConfig": appConfig} through the Flurry stand-in's folder. */
    private void store(String appConfig) throws Exception {
        // Wraps the fragment under an appConfig key to match the top-level shape of the fetched
        // config, so {"appVersionInfo": ...} is served as {"appConfig": {"appVersionInfo": ...}}.
        serveConfig("{\"appConfig\": " + appConfig + "}");
        AppPreferences.getInstance(activity).refresh();
        // Idling lets any main-thread work posted by the refresh finish before a prompt check
        // reads the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the prompt check and returns the dialog fragment shown under tag, or null. */
    private DialogFragment prompt(String tag) {
        // DialogFragment.show commits its transaction asynchronously, so without the idle that
        // follows, findFragmentByTag would still return null.
        AppHelper.showUpdatePromptIfNeeded(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(DialogFragment dialog, int id) {
        // Fails with ClassCastException if the id is not a TextView, and with NullPointerException
        // if the view has no such child.
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    private void click(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpened(String url) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // launch in order.
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void forceDownloadShowsAppNotInstalledAndOpensItsListing() throws Exception {
        start("{\"forceDownloadApp\": {\"packageName\": \"com.example.other\", \"appName\": \"Other\","
                + " \"shortDes\": \"Plays more.\", \"ctaAction\": \"Get it\"},"
                + " \"appVersionInfo\": {\"lastVersion\": \"1.1\"}}");
        // The package differs from the running app's, so the force-download dialog is chosen and
        // the update dialog must not also appear.
        DialogFragment dialog = prompt("ForceDownloadAppDialogFragment");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UpdateAppDialogFragment"));
        assertEquals("Other", text(dialog, R.id.app_name));
        assertEquals("Plays more.", text(dialog, R.id.description));
        assertEquals("Get it", text(dialog, R.id.download_button));
        // Not cancelable, so back press cannot skip it; only the button closes it.
        assertFalse(dialog.isCancelable());

        click(dialog, R.id.download_button);
        assertOpened("market://details?id=com.example.other");
        // The one click both opens the listing for the configured package and dismisses the
        // dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void installedOrUnnamedAppFallsThroughToUpdate() throws Exception {
        // First case: the entry names the running app's own package, so it is passed over and
        // lastVersion 1.1 leads to the update dialog.
        start("{\"forceDownloadApp\": {\"packageName\": \"com.elroren.music.retro\", \"appName\": \"Self\"},"
                + " \"appVersionInfo\": {\"lastVersion\": \"1.1\"}}");
        assertNotNull(prompt("UpdateAppDialogFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ForceDownloadAppDialogFragment"));

        // Second case: the entry has a name but no packageName, and lastVersion is raised to 1.2.
        store("{\"forceDownloadApp\": {\"appName\": \"Nameless\"}, \"appVersionInfo\": {\"lastVersion\": \"1.2\"}}");
        assertNotNull(prompt("UpdateAppDialogFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ForceDownloadAppDialogFragment"));
    }

    @Test
    public void forcedUpdateHidesLaterAndReturnsOnEveryCall() throws Exception {
        // An empty newFeature leaves the description at the update_message string filled with the
        // app's label.
        start("{\"appVersionInfo\": {\"lastVersion\": \"2.0\", \"forceUpdate\": true, \"newFeature\": \"\"}}");
        // Two rounds show that a forced update is offered again after the user has already acted
        // on it, unlike the plain update below.
        for (int call = 0; call < 2; call++) {
            DialogFragment dialog = prompt("UpdateAppDialogFragment");
            assertEquals("Update Samsung Music", text(dialog, R.id.title));
            assertEquals(activity.getString(R.string.update_message, "Samsung Music"), text(dialog, R.id.description));
            // Later is hidden for a forced update, so the update button is the only way out.
            assertEquals(View.GONE, dialog.requireView().findViewById(R.id.later_button).getVisibility());
            assertFalse(dialog.isCancelable());

            click(dialog, R.id.update_button);
            assertOpened("market://details?id=com.elroren.music.retro");
            assertFalse(dialog.isAdded());
        }
    }

    @Test
    public void plainUpdateIsOfferedOncePerVersion() throws Exception {
        start("{\"appVersionInfo\": {\"lastVersion\": \"1.1\", \"newFeature\": \"New widget.\"}}");
        DialogFragment dialog = prompt("UpdateAppDialogFragment");
        assertEquals("New widget.", text(dialog, R.id.description));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.later_button).getVisibility());
        // Later dismisses the dialog and records 1.1 as declined, so the next check for the same
        // version shows nothing.
        click(dialog, R.id.later_button);
        assertFalse(dialog.isAdded());
        assertNull(prompt("UpdateAppDialogFragment"));

        // A newer lastVersion is offered despite the earlier dismissal, so the declined record is
        // per version.
        store("{\"appVersionInfo\": {\"lastVersion\": \"1.2\", \"newFeature\": \"More.\"}}");
        dialog = prompt("UpdateAppDialogFragment");
        assertEquals("More.", text(dialog, R.id.description));
        click(dialog, R.id.later_button);

        // the installed version itself is never offered
        store("{\"appVersionInfo\": {\"lastVersion\": \"1.0\"}}");
        assertNull(prompt("UpdateAppDialogFragment"));
    }
}
