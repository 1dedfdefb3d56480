/*
 * Intercepts notifications the website asks the app to show. Tags that AlertTags recognises go to
 * notifyAlert, which re-posts the notification on a high-importance alert channel with the bundled
 * sound. Everything else goes to the base class, as do alerts where notifyAlert returns null or
 * throws a RuntimeException. Its three-valued result lets a "disabled" answer end the call without
 * falling back.
 */
package com.syrelin.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * The TWA runs this whenever the website asks the app to raise a notification.
 * Alerts are posted through the NotificationManager directly on a dedicated channel
 * carrying the bundled alert sound. Everything else keeps the stock behaviour.
 */
public class DelegationService extends com.google.androidbrowserhelper.trusted.DelegationService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onNotifyNotificationWithChannel(String platformTag, int platformId,
            Notification notification, String channelName) {
        if (AlertTags.isAlert(platformTag)) {
            try {
                // A null result means the alert path could not run, so control falls through to
                // the base class.
                Boolean handled = notifyAlert(platformTag, platformId, notification);
                if (handled != null) {
                    return handled;
                }
            } catch (RuntimeException e) {
                // Anything unexpected: fall through to the stock path below.
            }
        }
        return super.onNotifyNotificationWithChannel(
            platformTag, platformId, notification, channelName);
    }

    /**
     * Returns true when the app posted the banner itself, false when notifications or the
     * alert channel are disabled, and null when the stock path should handle the notify.
     */
    private Boolean notifyAlert(String tag, int id, Notification notification) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager == null) {
            return null;
        }

        // Returning false here stops the stock path too, so nothing is posted while notifications
        // are off.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return false;
        }

        Uri soundUri = soundUri();
        AudioAttributes alertAudio = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();

        // Rebuilding from the incoming notification keeps the website's content. Only the channel,
        // or the sound and priority, are changed below.
        Notification.Builder builder = Notification.Builder.recoverBuilder(this, notification);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel is reused as it is. The sound and importance set below apply
            // only when the channel is first created.
            NotificationChannel channel = manager.getNotificationChannel(AlertTags.CHANNEL_ID);
            if (channel == null) {
                channel = new NotificationChannel(
                    AlertTags.CHANNEL_ID, AlertTags.CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(AlertTags.CHANNEL_DESCRIPTION);
                if (soundUri != null) {
                    channel.setSound(soundUri, alertAudio);
                }
                channel.enableVibration(true);
                manager.createNotificationChannel(channel);
                // The channel is read back to get its stored state. If creation failed it stays
                // null and the stock path is used.
                channel = manager.getNotificationChannel(AlertTags.CHANNEL_ID);
            }
            if (channel == null) {
                return null;
            }
            // A user who has switched this channel off gets no alert and no stock fallback.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
            builder.setChannelId(AlertTags.CHANNEL_ID);
        } else {
            // Before O there are no channels, so the sound and high priority are set on each
            // notification.
            if (soundUri != null) {
                builder.setSound(soundUri, alertAudio);
            }
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        // Posting with the same tag and id as the request means a later notify or cancel with that
        // pair replaces this banner.
        manager.notify(tag, id, builder.build());
        return true;
    }

    private Uri soundUri() {
        int res = getResources().getIdentifier(AlertTags.SOUND, "raw", getPackageName());
        // getIdentifier returns 0 when no raw resource has that name. The caller then leaves the
        // sound unset.
        if (res == 0) return null;
        return Uri.parse("android.resource://" + getPackageName() + "/" + res);
    }
}
