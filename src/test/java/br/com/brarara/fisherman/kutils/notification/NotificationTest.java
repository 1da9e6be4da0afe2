/*
 * Checks the notification alarms. Launching schedules a daily repeating alarm due between 12 hours
 * and 2 days ahead. Firing the daily, tips or double-time alarm each posts notification 100 with
 * the shared title, its own message and a tap action that opens the launcher. assertPosts fires
 * the PendingIntent, drains the main looper so the receiver runs, checks the posted notification,
 * then cancels all notifications.
 */
package br.com.brarara.fisherman.kutils.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import br.com.brarara.fisherman.AndroidLauncher;
import br.com.brarara.fisherman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void launchSchedulesTheDailyReminderAndEachAlarmPostsItsMessage() throws Exception {
        // Captured before setup, so the trigger-time bounds are measured from no later than the
        // launch.
        long launchedAt = System.currentTimeMillis();
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE));

        ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        assertTrue(daily.getTriggerAtMs() > launchedAt + 12 * AlarmManager.INTERVAL_HOUR);
        assertTrue(daily.getTriggerAtMs() < launchedAt + 2 * AlarmManager.INTERVAL_DAY);
        assertPosts(launcher, daily.operation, R.string.notification_message);

        // Schedules a tips alarm one second after launch, then reads it back as the next scheduled
        // alarm.
        ScheduleNotification.scheduleTips(launcher, launchedAt + 1000);
        assertPosts(launcher, alarms.getNextScheduledAlarm().operation, R.string.tips_notification_message);
        ScheduleNotification.scheduleDoubleTime(launcher, launchedAt + 1000);
        assertPosts(launcher, alarms.getNextScheduledAlarm().operation, R.string.double_time_notification_message);
    }

    /** Fires the alarm's broadcast as the system would and reads the notification it posts. */
    private static void assertPosts(Context context, PendingIntent alarm, int message) throws Exception {
        // The saved intent shows which receiver the alarm targets before it is fired.
        Intent broadcast = shadowOf(alarm).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), broadcast.getComponent().getClassName());
        alarm.send();
        // Sending only queues the broadcast; idling the main looper delivers it to
        // NotificationReceiver.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts under id 100; if nothing was posted with that id, this returns null
        // and the next assertion fails.
        Notification notification = shadowOf(manager).getNotification(100);
        assertNotNull(notification);
        assertEquals(context.getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(message), notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AndroidLauncher.class.getName(), opens.getComponent().getClassName());
        // Clearing every notification stops the next call from reading this one's leftover id 100.
        manager.cancelAll();
    }
}
