/*
 * Turns a fired alarm broadcast into a posted notification. onReceive reads the title, text, index
 * and activity class name that NotificationScheduler put in the intent. It builds a notification
 * that opens that activity when tapped and posts it with the index as its id. On API 26 and up the
 * notification is tied to CHANNEL_ID, and that channel is registered on every receive before
 * posting.
 */
package com.norleza.planetgoldrush.pgrnotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Used both by setChannelId and by the NotificationChannel created below; the two must match
     * for the notification to post on that channel.
     */
    private static final String CHANNEL_ID = "com.norleza.notification.channelId";

    @Override
    public void onReceive(Context context, Intent intent){
        String notificationTitle = intent.getStringExtra(NotificationScheduler.NOTIFICATION_TITLE );
        String notificationText = intent.getStringExtra(NotificationScheduler.NOTIFICATION_CONTENT );
        // Defaults to 0 when the extra is absent; the value serves both as the PendingIntent
        // request code and as the notification id.
        int notificationIndex = intent.getIntExtra(NotificationScheduler.NOTIFICATION_INDEX, 0);
        // Class name of the activity that scheduled the alarm; tapping the notification opens
        // that class.
        String notificationContextClassName = intent.getStringExtra(NotificationScheduler.NOTIFICATION_CONTEXT_CLASS);
        Class<?> cls = null;
        try {
            cls = Class.forName(notificationContextClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Intent mainActIntent = new Intent(context, cls);
        // The per-notification request code keeps each tap intent distinct; FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent but replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                notificationIndex,
                mainActIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);

        Bitmap bitmapLarge = BitmapFactory.decodeResource(context.getResources(), R.drawable.local_notification_adnroid_large);

        // An android.resource URI built from the package name and raw resource id, the form
        // setSound accepts for a bundled sound.
        Uri sound = Uri.parse("android.resource://" + context.getPackageName()  + "/" + R.raw.notification_sound);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }

        Notification notification = builder.setContentTitle( notificationTitle )
                .setContentText( notificationText )
                .setSmallIcon( R.drawable.local_notification_adnroid_small )
                .setLargeIcon(bitmapLarge)
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Notifications";
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Posting with an id that is already shown replaces that notification instead of adding
        // another.
        notificationManager.notify(notificationIndex, notification);
    }
}
