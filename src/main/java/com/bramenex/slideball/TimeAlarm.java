/*
 * A broadcast receiver that, when fired, posts a "lives are back" notification which opens the
 * SlideBall activity when tapped and dismisses itself. onReceive stores the NotificationManager in
 * a field, so the clear methods act only on an instance whose onReceive has already run.
 */
package com.bramenex.slideball;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import java.util.Random;

public class TimeAlarm extends BroadcastReceiver {
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        long when = System.currentTimeMillis();
        intent.getExtras().getString("secval");
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, SlideBall.class);
        // An existing matching intent keeps its identity but takes the new extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Resources res = context.getResources();
        int icon = res.getIdentifier("icon", "drawable", context.getPackageName());
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(res.getString(res.getIdentifier("app_name", "string", context.getPackageName())))
                .setContentText("Your lives are back. Come and play!")
                .setWhen(when)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // The id is random, so a new notification usually sits beside earlier ones rather than
        // replacing them; equal ids would replace.
        this.notificationManager.notify(randInt(1, 1000), notification);
    }

    public int randInt(int min, int max) {
        Random rand = new Random();
        // nextInt's bound is exclusive, so adding one keeps max reachable: for (1, 1000),
        // nextInt(1000) yields 0..999, shifted to 1..1000.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Does nothing while the manager field is still null.
     */
    public void clearNotification(int id) {
        if (this.notificationManager != null) {
            this.notificationManager.cancel(id);
        }
    }

    public void clearAllNotifications() {
        if (this.notificationManager != null) {
            this.notificationManager.cancelAll();
        }
    }
}
