/*
 * Turns incoming Firebase messages into local notifications. onMessageReceived reads the data
 * payload into a PushNotificationModel through createNotificationModelFromData. sendNotification
 * shows that model with a pending intent that opens MainActivity and carries the model as an
 * extra. The notification id comes from the sender id, so a newer message from the same sender
 * replaces the earlier one. A notification payload is only logged, and its body is not used.
 */
package net.telvelor.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import net.telvelor.App;
import net.telvelor.R;
import net.telvelor.model.PushNotificationModel;
import net.telvelor.views.MainActivity;

import timber.log.Timber;

public class TelveLorFCM extends FirebaseMessagingService {
    /**
     * Key under which sendNotification puts the model in the MainActivity intent.
     */
    public static final String EXTRA_PUSH_NOTIFICATION_ACTION = "EXTRA_PUSH_NOTIFICATION_ACTION";

    // Data keys
    public static final String MESSAGE = "message";
    public static final String TITLE = "title";
    public static final String ACTION = "action";
    public static final String ID = "id";
    public static final String CHAT = "chat";
    public static final String TYPE = "type";

    public static final String USER_AVATAR_URL = "userAvatarUrl";
    public static final String LAT = "lat";
    public static final String LNG = "lng";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Timber.e("From: " + remoteMessage.getFrom());
        // Stays an empty model when the message has no data, and is still shown, with whatever
        // title and text a new model holds.
        PushNotificationModel pushNotificationModel = new PushNotificationModel();
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Timber.e("Message data payload: " + remoteMessage.getData());
            pushNotificationModel = createNotificationModelFromData(remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Timber.e("Message Notification Body: " + remoteMessage.getNotification().getBody());

        }

        sendNotification(pushNotificationModel);


    }


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    private PushNotificationModel createNotificationModelFromData(Map<String, String> dataMap) {
        Timber.e(App.getInstance().getGson().toJson(dataMap));

        // A missing or non-numeric senderId leaves -1, which notifies under id 1.
        long senderId = -1;
        try {
            // Long.parseLong throws NumberFormatException for null as well as for bad text, so a
            // missing key is also caught here.
            senderId = Long.parseLong(dataMap.get("senderId"));
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        // A missing key gives null, which is stored in the model as it is.
        String type = dataMap.get(TYPE);
        String message = dataMap.get(MESSAGE);
        String title = dataMap.get(TITLE);
        String action = dataMap.get(ACTION);
        String id = dataMap.get(ID);
        String chat = dataMap.get(CHAT);

        PushNotificationModel pushNotificationModel = new PushNotificationModel();

        try {

            pushNotificationModel.setSenderId(senderId);
            pushNotificationModel.setMessage(message);
            pushNotificationModel.setType(type);
            pushNotificationModel.setTitle(title);
            pushNotificationModel.setAction(action);
            pushNotificationModel.setId(id);
            pushNotificationModel.setChat(chat);
            return pushNotificationModel;

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(PushNotificationModel pushNotificationModel) {
        if(pushNotificationModel!=null){
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK makes a tap start MainActivity in a fresh task and finish
            // any activities already in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            //make intent with PushNotificationModel
            intent.putExtra(EXTRA_PUSH_NOTIFICATION_ACTION,pushNotificationModel);

            String channelId = getString(R.string.notification_channel_id);

            // The long sender id is cast to int, which keeps its low 32 bits, so ids above
            // Integer.MAX_VALUE wrap. For example, 4294967297 becomes 1 and shares a slot with
            // messages that have no sender.
            int notificationId = pushNotificationModel.getSenderId()!=-1? (int)pushNotificationModel.getSenderId():1;
            // One pending intent per notification id, carrying this message's extras. FLAG_ONE_SHOT
            // lets it be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Each message is built as the summary of group "type" with high priority. Before
            // Android O the priority decides heads-up display; from O on the channel's importance
            // decides it.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setSmallIcon(R.drawable.gear_cluster)
                    .setContentTitle(pushNotificationModel.getTitle())
                    .setContentText(pushNotificationModel.getMessage())
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setGroup("type")
                    .setGroupSummary(true)
                    .setAutoCancel(true);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created before notify because, from Android O, a notification posted
            // to a channel that doesn't exist is not shown.
            createNotificationChannel(channelId, notificationManager);

            notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
        }
    }

    /**
     * Creating a channel again with an existing id leaves that channel's importance unchanged, so
     * calling this on every message is harmless.
     */
    private void createNotificationChannel(String channelId, NotificationManager notificationManager) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = getString(R.string.app_name);

            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
