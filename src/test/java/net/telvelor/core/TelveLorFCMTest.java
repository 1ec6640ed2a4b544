/*
 * Exercises the push message service by calling onMessageReceived directly with messages built
 * from key/value pairs, then reads the resulting notifications from the shadow
 * NotificationManager. The notification id comes from the senderId data value. Each notification's
 * content intent opens MainActivity with a PushNotificationModel under
 * EXTRA_PUSH_NOTIFICATION_ACTION, which opened() reads back.
 */
package net.telvelor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import net.telvelor.model.PushNotificationModel;
import net.telvelor.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelveLorFCMTest {

    /**
     * One service per test instance, so the notification counts start from zero in each test.
     */
    private final TelveLorFCM service = Robolectric.buildService(TelveLorFCM.class).create().get();
    private final NotificationManager manager = service.getSystemService(NotificationManager.class);

    @Test
    public void dataMessageNotifiesWithItsTitleAndOpensMainActivityWithTheModel() {
        // Sender "42" becomes notification id 42, which the lookup below relies on.
        service.onMessageReceived(message("senderId", "42", "title", "Novi termin", "message",
                "Sutra u 09:00", "type", "appointment", "id", "7", "from", "server"));
        Notification n = shadowOf(manager).getNotification(42);
        assertEquals("Novi termin", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sutra u 09:00", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Telvelor obaveštenja", n.getChannelId());
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        PushNotificationModel model = (PushNotificationModel) intent.getSerializableExtra(TelveLorFCM.EXTRA_PUSH_NOTIFICATION_ACTION);
        assertEquals("Novi termin", model.getTitle());
        assertEquals("Sutra u 09:00", model.getMessage());
        assertEquals(42, model.getSenderId());
    }

    /** Sender -1 takes id 1, a larger one its low 32 bits; no data still notifies; no sender is -1. */
    @Test
    public void senderIdMappingAndMessagesWithoutDataOrSender() {
        // Traced: "-1" maps to id 1; 4294967298 is 2^32 + 2, whose low 32 bits give id 2.
        service.onMessageReceived(message("senderId", "-1", "title", "A"));
        service.onMessageReceived(message("senderId", "4294967298", "title", "B"));
        // Keys that start with gcm. do not count as data, so this message has empty data and still
        // notifies, under id 0.
        service.onMessageReceived(message("gcm.notification.body", "Zdravo"));
        assertEquals("A", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("B", shadowOf(manager).getNotification(2).extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shadowOf(manager).getNotification(0));
        // A data message without senderId is treated as sender -1, so it replaces notification 1,
        // and three notifications remain in total.
        service.onMessageReceived(message("title", "C"));
        assertEquals("C", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(3, shadowOf(manager).size());
    }

    /** Each posted notification opens with its own message, also after its sender writes again. */
    @Test
    public void notificationsOpenWithTheirOwnMessage() {
        service.onMessageReceived(message("senderId", "42", "title", "X"));
        service.onMessageReceived(message("senderId", "43", "title", "Y"));
        assertEquals("X", opened(42).getTitle());
        assertEquals("Y", opened(43).getTitle());
        // A new message from sender 42 replaces its notification, and the new content intent
        // carries the new model rather than the first one.
        service.onMessageReceived(message("senderId", "42", "title", "Z"));
        assertEquals("Z", opened(42).getTitle());
    }

    private PushNotificationModel opened(int id) {
        Intent intent = shadowOf(shadowOf(manager).getNotification(id).contentIntent).getSavedIntent();
        return (PushNotificationModel) intent.getSerializableExtra(TelveLorFCM.EXTRA_PUSH_NOTIFICATION_ACTION);
    }

    /**
     * Arguments must come in key/value pairs; an odd count throws on the missing value. The bundle
     * becomes the message's data map.
     */
    private static RemoteMessage message(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(bundle);
    }
}
