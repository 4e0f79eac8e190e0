/*
 * Opens DialogHelper's image-source dialog four times on a started MainActivity and closes it a
 * different way each time: camera tap, gallery tap, negative button, cancel. Each way must hand
 * the callback exactly one result (CAMERA, GALLERY, then null twice) and leave the dialog closed.
 */
package com.github.dhaval2404.imagepicker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.elroren.music.retro.AppTestBase;
import com.elroren.music.retro.MainActivity;
import com.github.dhaval2404.imagepicker.R;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class ImageSourceDialogTest extends AppTestBase {

    @Test
    public void eachChoiceReportsOnceAndCloses() {
        MainActivity activity = startMain();
        List<Consumer<AlertDialog>> actions = Arrays.asList(
                dialog -> dialog.findViewById(R.id.imagepicker_source_camera).performClick(),
                dialog -> dialog.findViewById(R.id.imagepicker_source_gallery).performClick(),
                dialog -> dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(),
                AlertDialog::cancel);
        List<ImageProvider> expected = Arrays.asList(ImageProvider.CAMERA, ImageProvider.GALLERY, null, null);

        for (int i = 0; i < actions.size(); i++) {
            List<ImageProvider> results = new ArrayList<>();
            // A new results list each round, so a second report, or one left over from the
            // previous dialog, fails the single-element check.
            DialogHelper.INSTANCE.showChooseAppDialog(activity, results::add);
            // Runs any main-looper work the show call posted before the latest dialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

            actions.get(i).accept(dialog);
            // Idles again so callbacks posted by the click or cancel have run before the results
            // are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList(expected.get(i)), results);
            assertFalse(dialog.isShowing());
        }
    }
}
