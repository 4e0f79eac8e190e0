/*
 * Exercises the rating and exit dialogs shown when leaving the app. Before the app is rated, back
 * press, DialogLauncher.showExitOrRatingDialog and AppHelper.showRatingDialog show the rating
 * dialog; once rated, the launcher shows the exit dialog instead. A template callback, when given,
 * receives the dialog's TemplateView and the ad slot is visible; with none the slot is hidden.
 * Star clicks mark the app rated and dismiss the dialog, five stars opening the store listing and
 * fewer showing a thank-you toast.
 */
package com.elroren.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.elroren.common.ads.interf.nativetemplates.TemplateView;
import com.elroren.music.retro.AppTestBase;
import com.elroren.music.retro.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.AppHelper;
import app.core.R;

public class RatingExitDialogTest extends AppTestBase {

    private MainActivity activity;
    /**
     * Filled by listener; the order and values show whether each dialog notifies before or after
     * it stops showing.
     */
    private final List<Boolean> notified = new ArrayList<>();
    /**
     * Set by find, so listener inspects the dialog found most recently.
     */
    private DialogFragment shown;

    @Before
    public void setUp() {
        activity = startMain();
    }

    /** Records, at each notification, whether the dialog was still showing. */
    private final DismissListener listener = () -> notified.add(shown.getDialog().isShowing());

    private DialogFragment find(String tag) {
        // Idles first so a dialog shown just before is committed; the tag doubles as the failure
        // message.
        shadowOf(Looper.getMainLooper()).idle();
        shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, shown);
        return shown;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View star(DialogFragment dialog, int index) {
        // Stars are the children of rating_container indexed from 0, so index 4 is the fifth star
        // and index 2 the third.
        return ((ViewGroup) dialog.requireView().findViewById(R.id.rating_container)).getChildAt(index);
    }

    @Test
    public void backPressAsksRatingWithoutAdAndDismissFinishes() {
        activity.onBackPressed();
        DialogFragment dialog = find("RattingDialogFragment");
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.ad_container).getVisibility());

        click(dialog.requireView().findViewById(R.id.dismiss_button));
        // Dismissing the rating dialog opened by back press finishes the activity and leaves the
        // rated flag unset.
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isAdded());
        assertFalse(AppHelper.isRated(activity));
    }

    @Test
    public void fiveStarsOpenListingThenExitDialogShowsTemplate() {
        List<TemplateView> rendered = new ArrayList<>();
        boolean[] styled = new boolean[1];
        // The callback both records the template and styles it; styled turns true only if
        // setStyles runs its argument.
        DialogLauncher.showExitOrRatingDialog(activity, template -> {
            rendered.add(template);
            template.setStyles(() -> styled[0] = true);
        }, listener);
        DialogFragment rating = find("RattingDialogFragment");

        TemplateView template = rating.requireView().findViewById(R.id.native_template);
        assertSame(template, rendered.get(0));
        assertTrue(styled[0]);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(View.VISIBLE, rating.requireView().findViewById(R.id.ad_container).getVisibility());
        // The template's child views must be bound when it is handed to the callback.
        assertNotNull(template.headlineText);
        assertNotNull(template.bodyText);
        assertNotNull(template.advertiserText);
        assertNotNull(template.callToActionButton);
        assertNotNull(template.iconView);
        // The rating bar is display-only, so it is disabled.
        assertFalse(template.ratingBar.isEnabled());

        // The fifth star opens the listing of the running app.
        click(star(rating, 4));
        assertEquals("market://details?id=com.elroren.music.retro",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        assertTrue(AppHelper.isRated(activity));
        // One notification so far, from the rating dialog.
        assertEquals(1, notified.size());
        assertFalse(rating.isAdded());

        // Now rated, so the same call shows the exit dialog; rendered::add only records the
        // template without styling it.
        DialogLauncher.showExitOrRatingDialog(activity, rendered::add, listener);
        DialogFragment exit = find("ExitAppDialogFragment");
        assertSame(exit.requireView().findViewById(R.id.native_template), rendered.get(1));
        assertEquals(View.VISIBLE, exit.requireView().findViewById(R.id.ad_container).getVisibility());
        click(exit.requireView().findViewById(R.id.dismiss_button));
        // false came from the rating dialog, which notified after it stopped showing; true from
        // the exit dialog, which notified while still showing.
        assertEquals(List.of(false, true), notified);
        assertFalse(exit.isAdded());
    }

    @Test
    public void fewerStarsThankWithToastThenExitDialogHidesAdSlot() {
        AppHelper.showRatingDialog(activity, listener);
        DialogFragment rating = find("RattingDialogFragment");
        // The third star is below five, so a toast thanks the user instead of opening the listing.
        click(star(rating, 2));
        assertEquals("Thanks for your ratting, We have an acknowledge your feedback.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHelper.isRated(activity));
        assertEquals(1, notified.size());
        assertFalse(rating.isAdded());
        // No intent was started for the low rating.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A null template callback hides the exit dialog's ad slot.
        DialogLauncher.showExitOrRatingDialog(activity, null, listener);
        DialogFragment exit = find("ExitAppDialogFragment");
        assertEquals(View.GONE, exit.requireView().findViewById(R.id.ad_container).getVisibility());
    }
}
