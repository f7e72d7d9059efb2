/*
 * Runs as a Robolectric test with no assertions, only printed output. It parses the property,
 * schedules each entry, and advances the main looper one minute with auto-scheduling on, so that
 * due alarms post their notifications. It then prints the active notifications and pending alarms,
 * calls cancelAll, and prints them again to show what was cleared.
 */
package com.norleza.planetgoldrush.pgrnotifications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Does the engine's part: schedules the notifications given as
 * -Dnotifications="title|text|seconds;...", lets one minute pass, prints what Android holds, then
 * cancels all and prints it again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsExample {
    @Test
    public void run() {
        ShadowAlarmManager.setAutoSchedule(true);
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the property a single default entry is used; entries are split on semicolons.
        for (String notification : System.getProperty("notifications", "Gold|Your mine is full|30").split(";")) {
            // The pipe is a regex metacharacter, so it is escaped. An entry with fewer than three
            // fields throws ArrayIndexOutOfBoundsException, and a non-numeric seconds field throws
            // NumberFormatException.
            String[] parts = notification.split("\\|");
            NotificationScheduler.scheduleNotification(null, parts[0], parts[1], Long.parseLong(parts[2]));
        }
        // Alarms due within 60 s fire and post their notifications; later ones stay in the alarm
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        print("After one minute");
        NotificationScheduler.cancelAll(null);
        print("After cancelAll");
    }

    /**
     * Reads both managers through the current activity, so it shows the same state the scheduler
     * acted on.
     */
    private static void print(String when) {
        Context context = UnityPlayer.currentActivity;
        System.out.println(when + ":");
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : notifications.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            System.out.println("  posted #" + posted.getId() + " \"" + notification.extras.getString(Notification.EXTRA_TITLE)
                    + "\": " + notification.extras.getString(Notification.EXTRA_TEXT) + " [channel " + notification.getChannelId() + "]");
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Remaining seconds are the trigger time minus now, truncated by integer division; for
            // example, a 600 s alarm prints 540 s after the one-minute idle.
            System.out.println("  alarm in " + (alarm.getTriggerAtMs() - SystemClock.elapsedRealtime()) / 1000 + " s: \""
                    + shadowOf(alarm.operation).getSavedIntent().getStringExtra(NotificationScheduler.NOTIFICATION_TITLE) + "\"");
        }
    }
}
