/*
 * Checks that the package's launcher intent names MainActivity, and that running that activity
 * through Robolectric's full start-up (setup) puts it under the App the test environment created,
 * with its title and a visible support action bar.
 */
package com.elroren.music.retro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launcherIntentStartsMainActivityUnderApp() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        assertSame(app, activity.getApplication());
        // The app's static handle must already point at the same App once an activity is running.
        assertSame(app, App.Companion.requireInstance());
        assertEquals("Music Player", activity.getTitle().toString());
        assertTrue(activity.getSupportActionBar().isShowing());
        // Destroying the activity ends its lifecycle before the next test starts.
        controller.destroy();
    }
}
