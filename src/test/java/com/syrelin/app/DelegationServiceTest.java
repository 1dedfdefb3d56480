/*
 * Checks, under Robolectric, how the app's notification delegation service routes notifications
 * sent by the browser. setUp finds the service class through the manifest entry for the Trusted
 * Web Activity service action, so every test drives the class actually registered there. Each test
 * posts through the notify helper with the same id, 7, and then reads the channel and the posted
 * notification back from the shadowed NotificationManager. Alert tags are expected to go to the
 * "ma_alerts_v1" channel, other tags to the stock channel, and nothing is posted while
 * notifications or that channel are switched off.
 */
package com.syrelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelegationServiceTest {

    private DelegationService service;
    private NotificationManager manager;

    /** The service that the manifest offers the browser. */
    @Before
    public void setUp() throws Exception {
        // Resolving the service by action and package makes the test fail with a null info if the
        // manifest stops declaring the service for this action.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(
            new Intent("android.support.customtabs.trusted.TRUSTED_WEB_ACTIVITY_SERVICE")
                .setPackage("com.syrelin.app"), 0);
        // asSubclass rejects a registered class that does not extend DelegationService, and
        // create() runs its onCreate before any test uses it.
        service = Robolectric.buildService(
            Class.forName(info.serviceInfo.name).asSubclass(DelegationService.class)).create().get();
        manager = service.getSystemService(NotificationManager.class);
    }

    /**
     * The builder's channel id "ignored" is never expected on the result, because the service
     * picks the channel from the tag, so the tests assert on the channel of the posted copy
     * instead.
     */
    private boolean notify(String tag) {
        Notification notification = new Notification.Builder(service, "ignored")
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle("BTC above 100k").setContentText("Price alert").build();
        return service.onNotifyNotificationWithChannel(tag, 7, notification, "General");
    }

    @Test
    public void alertIsPostedOnTheAlertChannelWithTheBundledSound() {
        assertTrue(notify("ma-alert-42"));

        // The alert channel is expected to be created on first use with these settings, not to
        // exist beforehand.
        NotificationChannel channel = manager.getNotificationChannel("ma_alerts_v1");
        assertEquals(AlertTags.CHANNEL_NAME, channel.getName());
        assertEquals(AlertTags.CHANNEL_DESCRIPTION, channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.shouldVibrate());
        // The expected sound is an android.resource URI made of the package name and a numeric
        // resource id.
        assertEquals(Uri.parse("android.resource://com.syrelin.app/2131558400"), channel.getSound());
        Notification posted = shadowOf(manager).getNotification("ma-alert-42", 7);
        assertEquals("ma_alerts_v1", posted.getChannelId());
        assertEquals("BTC above 100k", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Price alert", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void otherTagsTakeTheStockChannel() {
        assertTrue(notify("news-1"));

        // Non-alert tags get the id derived from the channel name "General" that notify passes.
        assertEquals("general_channel_id",
            shadowOf(manager).getNotification("news-1", 7).getChannelId());
        // The alert channel is created only when an alert tag is posted.
        assertNull(manager.getNotificationChannel("ma_alerts_v1"));
    }

    @Test
    public void nothingIsPostedWhileNotificationsOrTheAlertChannelAreOff() {
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(notify("ma-ring-1"));

        shadowOf(manager).setNotificationsEnabled(true);
        // An existing alert channel with IMPORTANCE_NONE stands for a user muting that channel,
        // and "x-ma-ring-1" must still count as an alert so that it is routed there and refused.
        manager.createNotificationChannel(new NotificationChannel(
            "ma_alerts_v1", "Alerts", NotificationManager.IMPORTANCE_NONE));
        assertFalse(notify("x-ma-ring-1"));
        // Both refused calls together must have posted nothing.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void alertTagsContainAPrefixAnywhere() {
        // Matching finds "ma-ring-" or "ma-alert-" at any position, while the bare "ma-" of
        // "ma-news-5" is not enough, and empty or null tags are not alerts.
        assertTrue(AlertTags.isAlert("ma-ring-5"));
        assertTrue(AlertTags.isAlert("x-ma-alert-5"));
        assertFalse(AlertTags.isAlert("ma-news-5"));
        assertFalse(AlertTags.isAlert(""));
        assertFalse(AlertTags.isAlert(null));
    }
}
