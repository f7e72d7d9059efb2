/*
 * Tests the notification scheduler under Robolectric. Each test puts a fresh activity in
 * UnityPlayer.currentActivity, calls the scheduler's static methods with a null first argument,
 * and then reads the shadow alarm and notification managers. The static counter notificationIndex
 * carries over from test to test, so setUp resets it before each one. Tests that switch on
 * auto-scheduling then idle the main looper, so that alarms fall due and their notifications are
 * posted and can be read back.
 */
package com.norleza.planetgoldrush.pgrnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationSchedulerTest {
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // The counter is static, so without this reset a test would see the index left by the
        // previous test; the expected index 1 and notification id 1 below both assume a start at
        // 0.
        NotificationScheduler.notificationIndex = 0;
        // The scheduler is handed null, so it gets its context from this field.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        alarms = shadowOf((AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void schedulingSetsAnAlarmCarryingTheNotification() {
        NotificationScheduler.scheduleNotification(null, "Gold", "Your mine is full", 30);

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // 30 seconds becomes 30 * 1000 = 30000 ms after elapsedRealtime. The exact sum holds only
        // because the test clock does not move between scheduling and this check.
        assertEquals(SystemClock.elapsedRealtime() + 30000, alarm.getTriggerAtMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Gold", intent.getStringExtra(NotificationScheduler.NOTIFICATION_TITLE));
        assertEquals("Your mine is full", intent.getStringExtra(NotificationScheduler.NOTIFICATION_CONTENT));
        // With the counter at 0, the first schedule is expected to carry index 1. The default of 0
        // makes a missing extra fail.
        assertEquals(1, intent.getIntExtra(NotificationScheduler.NOTIFICATION_INDEX, 0));
    }

    @Test
    public void firedAlarmPostsTheNotification() {
        // Auto-scheduling makes alarms fire as the looper's clock passes their trigger time, so
        // the scheduled intent is delivered and a notification is posted.
        ShadowAlarmManager.setAutoSchedule(true);
        NotificationScheduler.scheduleNotification(null, "Gold", "Your mine is full", 30);
        // 31 s is one second past the 30 s trigger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        // The posted id is the index 1 given by the first schedule.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Gold", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your mine is full", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.norleza.notification.channelId", notification.getChannelId());
        assertEquals(Activity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cancelAllRemovesNotificationsAndAlarms() {
        ShadowAlarmManager.setAutoSchedule(true);
        NotificationScheduler.scheduleNotification(null, "Gold", "Your mine is full", 30);
        NotificationScheduler.scheduleNotification(null, "Crew", "The crew is back", 600);
        // Only the 30 s alarm fires here; the 600 s one stays pending, so cancelAll has to clear
        // both a posted notification and a waiting alarm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        NotificationScheduler.cancelAll(null);

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, NotificationScheduler.notificationIndex);
    }

    @Test
    public void noAlarmOnceTheCounterPasses200() {
        // Starting at 200, the first call still sets an alarm and the second sets none, so the
        // cutoff falls between these two calls.
        NotificationScheduler.notificationIndex = 200;
        NotificationScheduler.scheduleNotification(null, "Gold", "Your mine is full", 30);
        NotificationScheduler.scheduleNotification(null, "Crew", "The crew is back", 600);

        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
