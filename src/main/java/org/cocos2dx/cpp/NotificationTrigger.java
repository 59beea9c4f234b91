/*
 * Schedules a daily alarm after the device boots and, when that alarm fires, starts
 * LocalNotification only on Sundays. Both paths arrive at onReceive. The boot broadcast carries an
 * action, while the alarm's intent carries none and so falls to the else branch.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class NotificationTrigger extends BroadcastReceiver {
    /**
     * Local time of day used for the daily alarm, which is 8:30.
     */
    private static int NOTIFY_HOUR = 8; //8 AM
    private static int NOTIFY_MINUTE = 30;//30 Minute

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("devtag_setup", " onReceive");

        if (intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                // Set the alarm here.
                Log.d("devtag_setup", "NotificationTrigger: ");

                AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());

                // Keeps today's date and sets the time to 8:30:00. If the device boots after 8:30,
                // this time is already past, and AlarmManager fires the alarm right away.
                calendar.set(Calendar.MINUTE, NOTIFY_MINUTE);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.HOUR_OF_DAY, NOTIFY_HOUR);
                // Repeat daily, delivering the broadcast back to this receiver without an action
                Intent broadcastIntent = new Intent(context, NotificationTrigger.class);
                final PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, broadcastIntent, 0);
                // Cancelling first clears any alarm that matches this PendingIntent, so a later
                // boot does not leave two schedules.
                alarmMgr.cancel(pendingIntent);
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

            }
        } else {
            Calendar c = Calendar.getInstance();
            Log.d("devtag_setup", " NotificationTrigger");

            // The day is checked when the alarm is delivered, using the device's default calendar.
            // On every other day the alarm does nothing.
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                Intent serviceIntent = new Intent(context, LocalNotification.class);
                context.startService(serviceIntent);
            }
        }
    }
}
