/*
 * Schedules delayed notifications through AlarmManager and cancels them again.
 * scheduleNotification sets a one-shot alarm whose broadcast carries the title, text, index and
 * calling activity class to AlarmReceiver. cancelAll clears shown notifications, cancels the
 * alarms and resets the static counter that both methods share.
 */
package com.norleza.planetgoldrush.pgrnotifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.unity3d.player.UnityPlayer;

public class NotificationScheduler {
	public static final String TAG = "NotificationScheduler";
	public static String NOTIFICATION_ID = "notification-id";
	public static String NOTIFICATION_TITLE = "notification-title";
	public static String NOTIFICATION_CONTENT = "notification-content";
	public static String NOTIFICATION_INDEX = "notification-index";
	public static String NOTIFICATION_CONTEXT_CLASS = "notification-class";
	static int notificationIndex = 0;
	static final String CHANNEL_ID = "PGRCHANNEL";

	// delay is given in seconds
	public static void scheduleNotification(Context context, String notificationTitle, String notificationContent, long delay ) {

		// Stops new alarms once the counter passes 200, so at most 101 calls schedule (counter 0,
		// 2, ..., 200), the last using request code 201.
		if (notificationIndex > 200) {
			return;
		}

		if (context == null) {
			context = UnityPlayer.currentActivity;
		}
		String activityName = context.getClass().getName();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent notificationIntent = new Intent(context, AlarmReceiver.class);
		// Post-increment: starting from 0, NOTIFICATION_ID gets 0, NOTIFICATION_INDEX and the
		// request code below get 1, and the counter ends at 2; the next call uses 2, 3 and 3.
		notificationIntent.putExtra(NOTIFICATION_ID, notificationIndex++);
		notificationIntent.putExtra(NOTIFICATION_TITLE, notificationTitle);
		notificationIntent.putExtra(NOTIFICATION_CONTENT, notificationContent);
		notificationIntent.putExtra(NOTIFICATION_INDEX, notificationIndex);
		notificationIntent.putExtra(NOTIFICATION_CONTEXT_CLASS, activityName );

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationIndex++,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		// ELAPSED_REALTIME_WAKEUP counts from boot including sleep and wakes the device; a delay
		// of 60 fires about 60000 ms later.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime()+1000L*delay,
				pendingIntent);
	}

	public static void cancelAll(Context context) {
		if (context == null) {
			context = UnityPlayer.currentActivity;
		}

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();

		// PendingIntent matching ignores extras, so this bare intent for AlarmReceiver finds
		// alarms scheduled with any title or text.
		Intent intent = new Intent(context, AlarmReceiver.class);
		// Looks up request codes 0 to 201, the highest that scheduleNotification uses; FLAG_NO_CREATE
		// returns null rather than creating an intent that does not exist.
		for (int i = 0; i < 202 ; ++i) {
			PendingIntent pIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_NO_CREATE);
			if (pIntent != null) {
				alarmManager.cancel( pIntent );
			}
		}
		notificationIndex = 0;
	}
}
