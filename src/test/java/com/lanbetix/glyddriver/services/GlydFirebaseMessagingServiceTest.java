/*
 * Feeds RemoteMessage bundles directly into GlydFirebaseMessagingService.onMessageReceived on a
 * service built by Robolectric, then inspects the shadow NotificationManager. A message with
 * notification keys must post one notification on the default channel, whose content intent opens
 * SplashActivity; a message with only data keys must post none.
 */
package com.lanbetix.glyddriver.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.lanbetix.glyddriver.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlydFirebaseMessagingServiceTest {

    @Test
    public void aPushMessageShowsANotificationThatOpensTheSplashScreen() {
        // The gcm.n keys give RemoteMessage a notification with this title and body.
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Trip update");
        push.putString("gcm.n.body", "Your 9:00 trip has a new pick-up");
        Robolectric.buildService(GlydFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 0 is read, and the shadow returns the body as its content text.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("default", shown.getChannelId());
        assertEquals("Your 9:00 trip has a new pick-up", shadowOf(shown).getContentText());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aDataOnlyPushShowsNoNotification() {
        Bundle push = new Bundle();
        // With no gcm.n keys the message carries only data, here a trip id.
        push.putString("tripId", "501");
        Robolectric.buildService(GlydFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
