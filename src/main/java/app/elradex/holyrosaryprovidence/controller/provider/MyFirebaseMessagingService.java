/*
 * Handles Firebase Cloud Messaging callbacks. A message's data payload and its notification
 * payload are handled independently, so one message can trigger both: any data queues a one-time
 * MyWorker run through WorkManager, and a notification body is reposted as a local notification
 * that opens HolyRosaryVision. Posting uses id 0 and the same channel id as AlarmReceiver, so each
 * new post replaces whatever this app showed under id 0.
 */
package app.elradex.holyrosaryprovidence.controller.provider;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.elradex.holyrosaryprovidence.R;
import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String token) {
        // The new token is neither stored nor sent anywhere; only the fact of a refresh is logged.
        Log.d("MyFirebaseMsgService", "Refreshed token received");
    }

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            OneTimeWorkRequest oneTimeRequest = new OneTimeWorkRequest.Builder(MyWorker.class)
                    .build();
            // The worker receives no input data from the payload; the payload is only logged
            // above.
            WorkManager.getInstance(this).beginWith(oneTimeRequest).enqueue();
        }

        // Firebase hands notification payloads to this method only while the app is in the
        // foreground; in the background the system tray shows them without calling here.
        if (remoteMessage.getNotification() != null) {

            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            String body = remoteMessage.getNotification().getBody();
            // A notification without a body posts nothing. The title comes from a string resource,
            // not from the message.
            if (remoteMessage.getNotification().getBody() != null) {

                final String newsUser = getString(R.string.noticias_user_notificacao);
                final Intent service = new Intent(this, HolyRosaryVision.class);
                service.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, service, PendingIntent.FLAG_IMMUTABLE);

                final String CHANNEL_ID = getString(R.string.default_notification_channel_id);
                final Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                final NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.logosplash)
                        .setContentTitle(newsUser)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSound)
                        .setContentIntent(pendingIntent);

                final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify(0, notification.build());
            }
        }
    }


}
