/*
 * Drives the Push service's onMessageReceived with two notification messages. Through
 * Robolectric's NotificationManager shadow, it checks that only the latest one is posted, with its
 * title, text, auto-cancel flag and launcher icon.
 */
package com.zenviren.cameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Bundle keys as RemoteMessage reads them, carrying the given title and body.
     */
    private static RemoteMessage message(String title, String body) {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", body);
        return new RemoteMessage(data);
    }

    @Test
    public void eachMessageReplacesTheNotification() {
        // create() runs only onCreate, which is enough for onMessageReceived to be called
        // directly.
        Push push = Robolectric.buildService(Push.class).create().get();
        push.onMessageReceived(message("First", "one"));
        push.onMessageReceived(message("Title", "Body"));

        NotificationManager manager = (NotificationManager) push.getSystemService(Context.NOTIFICATION_SERVICE);
        // One entry after two messages means the second post replaced the first instead of adding
        // beside it.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification is expected to clear itself when tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.mipmap.ic_launcher, notification.icon);
    }
}
