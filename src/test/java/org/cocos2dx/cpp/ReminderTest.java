/*
 * Tests the daily reminder chain. A boot broadcast schedules a repeating alarm aimed at
 * NotificationTrigger. Firing that alarm starts LocalNotification only on Sundays, and the service
 * posts a notification that opens AppActivity. Each step sends a broadcast or a PendingIntent,
 * then idles the main looper so queued receivers run before the shadows are inspected.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import game.puzzle.best2048wood.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Sends the intent and drains the main looper so onReceive has finished. It then returns every
     * alarm the shadow AlarmManager holds at that moment, not only the alarms added by this call.
     */
    private List<ScheduledAlarm> broadcast(Intent intent) {
        application.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms();
    }

    @Test
    public void bootSchedulesOneDailyAlarmAtHalfPastEight() {
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Booting twice and still finding one alarm shows that the second scheduling replaces the
        // first instead of adding to it.
        List<ScheduledAlarm> alarms = broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Only the time of day is checked, in the default time zone, so the test holds whichever
        // day the alarm falls on.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        assertEquals(NotificationTrigger.class.getName(), fired.getComponent().getClassName());
        // The alarm intent is addressed by component alone and carries no action.
        assertNull(fired.getAction());
    }

    @Test
    public void otherActionDoesNothing() {
        // An explicit intent with a non-boot action must neither schedule an alarm nor start a
        // service.
        Intent other = new Intent(Intent.ACTION_TIME_CHANGED).setClass(application, NotificationTrigger.class);
        assertTrue(broadcast(other).isEmpty());
        assertNull(shadowOf(application).getNextStartedService());
    }

    @Test
    public void alarmStartsNotificationServiceOnSundayOnly() throws Exception {
        ScheduledAlarm alarm = broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)).get(0);
        // The alarm's PendingIntent is sent directly instead of advancing the clock, and idling
        // the looper lets the receiver handle it.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(application).getNextStartedService();
        // The expectation follows the real weekday the test runs on, so each run exercises only
        // one branch.
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            assertEquals(LocalNotification.class.getName(), started.getComponent().getClassName());
        } else {
            assertNull(started);
        }
    }

    @Test
    public void serviceShowsOneNotificationThatOpensTheGame() {
        // Only create() is run. onHandleIntent is then called twice directly, to show that
        // repeated runs reuse notification id 1 instead of stacking notifications.
        LocalNotification service = Robolectric.buildService(LocalNotification.class).create().get();
        service.onHandleIntent(new Intent());
        service.onHandleIntent(new Intent());

        NotificationManager manager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("2048 Wood Puzzle", notification.extras.getString(Notification.EXTRA_TITLE));
        assertFalse(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().isEmpty());
        // With auto-cancel set, tapping the notification dismisses it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap must launch an activity, not send a broadcast.
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(AppActivity.class.getName(), tapped.getComponent().getClassName());
    }
}
