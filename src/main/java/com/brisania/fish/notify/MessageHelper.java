/*
 * Posts and clears status-bar notifications through the NotificationManager fetched once in the
 * constructor. Sound and lights are added only when the screen is off, and that is checked each
 * time a notification is shown.
 */
package com.brisania.fish.notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.brisania.fish.R;

public class MessageHelper {

    private Context context;

    private NotificationManager notificationManager;

    public MessageHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Asks PowerManager on every call instead of caching, so the answer reflects the screen state
     * at the moment of posting.
     */
    private boolean isScreenOn2() {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    public void cancelAll() {
        notificationManager.cancelAll();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showNotification(final int noticeId, final String title) {
        // build() needs API 16, hence the target annotation. The caller's title becomes the body
        // text under a fixed app title, and auto-cancel removes the notification when tapped.
        Notification comNotification = new Notification.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle("渔吧")
                .setContentText(title).build();
        // With the screen on, defaults stay unset, so the notification arrives silently and
        // without lights.
        if (!isScreenOn2()) {
            comNotification.defaults = Notification.DEFAULT_LIGHTS;
            comNotification.defaults |= Notification.DEFAULT_SOUND;
        }
        // Posting again with the same noticeId replaces the earlier notification that has that id.
        notificationManager.notify(noticeId, comNotification);
    }
}
