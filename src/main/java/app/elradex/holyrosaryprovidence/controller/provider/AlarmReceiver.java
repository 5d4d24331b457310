/*
 * Builds and posts a dated notification whenever this broadcast arrives. The current weekday, day
 * of month, month name and year are filled into a string resource, and tapping the notification
 * opens MyBeginVision. The channel is created on every delivery before posting. The post uses id
 * 0, so a later post under id 0 replaces the earlier one.
 */
package app.elradex.holyrosaryprovidence.controller.provider;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import app.elradex.holyrosaryprovidence.AnalyticsApplication;
import app.elradex.holyrosaryprovidence.R;
import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        final String[] weekDays = context.getResources().getStringArray(R.array.day_week);
        final String[] months = context.getResources().getStringArray(R.array.months);
        final int month = Calendar.getInstance().get(Calendar.MONTH);
        final int date = Calendar.getInstance().get(Calendar.DATE);
        final int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        final String notify = context.getResources().getString(R.string.notificacao);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so day - 1 indexes a seven-entry array that
        // starts with Sunday; MONTH is zero-based, so January picks months[0]. For a Wednesday, 4
        // - 1 gives weekDays[3]. The format string must take these four values in this order.
        final String notificacao = String.format(notify, weekDays[day - 1], String.valueOf(date), months[month], String.valueOf(year));

        final String title_notification = "O pão diario";
        final Intent service = new Intent(context, MyBeginVision.class);
        service.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with an identical intent yields the same PendingIntent each time.
        // CLEAR_TOP closes the activities above an existing MyBeginVision instead of stacking
        // another one.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, service, PendingIntent.FLAG_IMMUTABLE);
        final String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
        final Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        final NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.logosplash)
                .setContentTitle(title_notification)
                .setContentText(notificacao + AnalyticsApplication.notificationSuffix)
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent);

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);
        notificationManager.notify(0, notification.build());
    }

}
