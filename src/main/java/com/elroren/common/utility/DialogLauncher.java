/*
 * Picks the dialog to show on exit: the exit dialog once the user has rated, otherwise the rating
 * dialog. Submitting a rating marks it done, so later calls show the exit dialog. Both dialogs get
 * the same ad renderer and dismiss callback.
 */
package com.elroren.common.utility;

import androidx.appcompat.app.AppCompatActivity;

import com.elroren.common.ads.contract.NativeTemplateListener;
import com.elroren.common.data.AppPreferences;

public class DialogLauncher {
    public static void showExitOrRatingDialog(AppCompatActivity activity, NativeTemplateListener renderer, DismissListener dismissListener) {
        if (AppPreferences.getInstance(activity).isRatingDone()) {
            ExitAppDialogFragment.newInstance(renderer, dismissListener).show(activity.getSupportFragmentManager(), "ExitAppDialogFragment");
        } else {
            RattingDialogFragment.newInstance(renderer, dismissListener).show(activity.getSupportFragmentManager(), "RattingDialogFragment");
        }
    }
}
