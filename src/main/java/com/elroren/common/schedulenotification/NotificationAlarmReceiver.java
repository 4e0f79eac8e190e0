package com.elroren.common.schedulenotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.core.AppHelper;
import app.core.ResourceIds;

/**
 * Posts a reminder notification whose title and content come from the intent extras "title" and
 * "content".
 */
public class NotificationAlarmReceiver extends BroadcastReceiver {

    private void createChannel(Context context) {
        // Notification channels exist only from API 26 (O); on older versions the builder's
        // channel id is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final CharSequence name = "Reminder";
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel whose id already exists leaves the user's settings for it in
            // place, so this can run on every broadcast.
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);

            String description = "Reminder";
            channel.setDescription(description);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    final String channelId = AppHelper.settings.notificationChannelId;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String CHANNEL_ID = AppHelper.settings.notificationChannelId;
            String title = intent.getStringExtra("title");  // Get title from intent
            String content = intent.getStringExtra("content");  // Get content from intent

            // Try to find the icon for notification
            int smallIconSource = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
            // getIdentifier returns 0 when nothing matches: mipmap is tried first, then drawable,
            // then the fallback icon.
            if (smallIconSource == 0)
                smallIconSource = context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName());
            int icon = smallIconSource == 0 ? ResourceIds.notificationFallbackIcon : smallIconSource;

            // Intent to open the app when notification is clicked
            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Request code 0 with FLAG_UPDATE_CURRENT means every reminder reuses the same
            // PendingIntent; Android 12 requires a mutability flag, and nothing changes this one.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            PendingIntent mainIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | flags);

            // Build the notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(icon);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setContentIntent(mainIntent);

            // Create the notification channel if needed (for Android O and above)
            createChannel(context);

            // Use NotificationManagerCompat to show the notification
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Fixed id 111: a new reminder replaces the previous one instead of stacking.
            notificationManager.notify(111, builder.build());
        } catch (Exception e) {
            // Any failure is only printed, so a broadcast never crashes the app.
            e.printStackTrace();
        }
    }
}
