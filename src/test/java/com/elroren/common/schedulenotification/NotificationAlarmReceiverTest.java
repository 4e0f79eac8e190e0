/*
 * Calls NotificationAlarmReceiver.onReceive directly with title and content extras, then inspects
 * the posted notification: its channel, which must also be registered, its title and text, the
 * fallback small icon, and a content intent that is immutable and targets MainActivity.
 */
package com.elroren.common.schedulenotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elroren.music.retro.App;
import com.elroren.music.retro.AppTestBase;
import com.elroren.music.retro.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.core.AppHelper;
import app.core.ResourceIds;

public class NotificationAlarmReceiverTest extends AppTestBase {

    @Test
    public void postsReminderThatOpensLaunchActivity() {
        App app = (App) RuntimeEnvironment.getApplication();
        // onReceive is invoked directly rather than through an alarm, so no scheduling is
        // involved; the extras keys are title and content.
        new NotificationAlarmReceiver().onReceive(app,
                new Intent().putExtra("title", "Listen again").putExtra("content", "Your mix is waiting."));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts under the fixed id 111, so a notification posted under any other id
        // would make this null.
        Notification notification = shadowOf(manager).getNotification(111);
        assertNotNull(notification);
        assertEquals(AppHelper.settings.notificationChannelId, notification.getChannelId());
        // Checks the channel is actually registered with the manager, not only named on the
        // notification.
        assertNotNull(manager.getNotificationChannel(AppHelper.settings.notificationChannelId));
        assertEquals("Listen again", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your mix is waiting.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ResourceIds.notificationFallbackIcon, notification.getSmallIcon().getResId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Android 12 and later require a pending intent to declare mutability, and this one must
        // be immutable.
        assertTrue(notification.contentIntent.isImmutable());
    }
}
