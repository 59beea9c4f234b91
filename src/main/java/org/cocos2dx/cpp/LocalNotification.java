/*
 * Posts one local notification with a randomly chosen message. NotificationTrigger starts this
 * service on Sundays. IntentService runs onHandleIntent on a worker thread, one intent at a time,
 * so building and posting happen off the main thread. Tapping the notification opens AppActivity,
 * and auto-cancel removes the notification after that tap.
 */
package org.cocos2dx.cpp;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import game.puzzle.best2048wood.R;

import java.util.Random;

public class LocalNotification extends IntentService {
    /**
     * A fixed id means each notify call replaces the previous notification from this service, so
     * at most one is shown at a time.
     */
    private static final int NOTIFICATION_ID = 1;

    public LocalNotification() {
        // IntentService uses this name for its worker thread.
        super("LocalNotification");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Context appContext = getApplicationContext();
        Log.d("devtag", "LocalNotification_onHandleIntent: ");
        Intent activityIntent = new Intent(this,
                AppActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single pending intent on every run and
        // updates it in place rather than creating another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String[] messages = {
                "Break your high score with 2048 Wood Puzzle now",
                "Ping ping ping, we are missing you",
                "Dare you break your high score?",
                "Play and think carefully can help you to be smarter",
                "Accuracy is the most important in this game... and in your life too",
                "Break 2048 points to be the champion",
                "99% of player can't go through 2048 points",
                "2048 Wood is easy to play, but very hard to master",
                "Do you want to know the best player of the week? Check it now!",
                "Do you know your rank in the leaderboard? Check it now",
                "Stop worrying and start playing with us",
                "Do push up to exercise your body. Do push back and release the ball in 2048 Wood to exercise your brain.",
                "There are a lot of balls waiting for you",
                "The legendary balls can help you break your own record",
                "Some balls can break harder than the other ones. Find out which one",
                "The smaller the ball is, the easier it can go through",
                "Aim for greatness. 2048 Wood",
                "Keep calm and aim precisely",
                "Life is great. It's greater with 2048 Wood",
                "Have a good time. Have a high score.",
                "Haha, we have a new champion in the leaderboard today"
        };
        Random random = new Random();
        // nextInt(n) returns 0 to n-1. With the 21 messages above, the index ranges from 0 to 20,
        // so it always stays within the array.
        String message = messages[random.nextInt(messages.length)];
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this);
        mBuilder.setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentTitle("2048 Wood Puzzle")
                .setContentText(message)
                .setSmallIcon(getNotificationIcon());

        // The notification is posted through the application context's NotificationManager.
        NotificationManager mNotificationManager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        Log.d("LocalNotification", "Notification sent");
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        if (useWhiteIcon) {
            return R.mipmap.ic_launcher;
        }
        return R.mipmap.ic_launcher;
    }
}
