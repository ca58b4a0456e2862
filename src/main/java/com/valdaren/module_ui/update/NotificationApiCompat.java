/*
 * Wraps a NotificationCompat.Builder and the NotificationManager so that one notification can be
 * shown, promoted to a service's foreground notification, rebuilt with a new title and text, and
 * cancelled. The nested Builder creates the channel where needed and collects the display
 * settings, and builder() turns them into the first Notification. Each show call records its id,
 * and cancel removes the id recorded last.
 */
package com.valdaren.module_ui.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * One notification of a channel, built through its Builder, that can be shown, made the
 * foreground notification of a service, updated and cancelled. From Android O on the channel is
 * created with the manager.
 */
public class NotificationApiCompat {

    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;
    /**
     * Replaced by updateNotification, so startForeground and notify show whatever it last holds.
     */
    private Notification notification;
    /**
     * The last id passed to startForeground, notify or updateNotification. It stays 0 until one of
     * them runs, so a cancel before then targets id 0.
     */
    private int notifyId;

    private NotificationApiCompat(Builder b) {
        this.manager = b.manager;
        this.builder = b.builder;
        this.notification = b.builder.build();
    }

    /**
     * Makes the notification the foreground notification of service.
     */
    public void startForeground(Service service, int id) {
        notifyId = id;
        // Android rejects id 0 for a foreground notification, so id must be non-zero.
        service.startForeground(id, notification);
    }

    public void notify(int id) {
        notifyId = id;
        manager.notify(id, notification);
    }

    /**
     * Shows title and text in the notification id.
     */
    public void updateNotification(int id, String title, String text) {
        notifyId = id;
        // The shared builder keeps every setting made through Builder, so only the title and text
        // change, and they remain set for later builds.
        notification = builder.setContentTitle(title).setContentText(text).build();
        manager.notify(id, notification);
    }

    /**
     * Removes the notification last shown.
     */
    public void cancel() {
        manager.cancel(notifyId);
    }

    public static class Builder {
        private final NotificationManager manager;
        private final NotificationCompat.Builder builder;

        public Builder(Context context, NotificationManager manager, String channelId, String channelName, int smallIcon) {
            this.manager = manager;
            // Channels exist only from O on, and creating one again with the same id adds no
            // second channel. Below O, NotificationCompat ignores the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
            this.builder = new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon);
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public NotificationApiCompat builder() {
            return new NotificationApiCompat(this);
        }
    }
}
