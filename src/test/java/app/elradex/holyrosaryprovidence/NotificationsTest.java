/*
 * Checks the app's notification paths under Robolectric. These are the daily alarm set at
 * application start and the dated notification its broadcast posts, the messaging service's data
 * messages, notification messages and token callback, and the notification screen that forwards to
 * the start screen. Notifications are read back from the shadow NotificationManager, and the
 * screen each one opens is read from its content intent.
 */
package app.elradex.holyrosaryprovidence;

import static app.elradex.holyrosaryprovidence.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import app.elradex.holyrosaryprovidence.controller.provider.MyFirebaseMessagingService;
import app.elradex.holyrosaryprovidence.controller.provider.NotificationActivity;
import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;
import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * The test application; its onCreate has already set the daily alarm.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> posted() {
        // Every notification posted so far in this test.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String opens(Notification notification) {
        // The class that the notification's content intent starts.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void dailyAlarmPostsTodaysDate() throws PendingIntent.CanceledException {
        final List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());

        // Sending the alarm's PendingIntent delivers the broadcast to the receiver once the main
        // looper is idled, and the receiver then posts the notification.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        final Notification notification = posted().get(0);
        final Calendar today = Calendar.getInstance();
        // The weekday index is DAY_OF_WEEK minus 1, since that field runs from 1 for Sunday to 7;
        // MONTH already runs from 0 to 11; the date and the year go in as text.
        final String expected = app.getString(R.string.notificacao,
                app.getResources().getStringArray(R.array.day_week)[today.get(Calendar.DAY_OF_WEEK) - 1],
                String.valueOf(today.get(Calendar.DATE)),
                app.getResources().getStringArray(R.array.months)[today.get(Calendar.MONTH)],
                String.valueOf(today.get(Calendar.YEAR)));
        assertEquals("O pão diario", notification.extras.getString(Notification.EXTRA_TITLE));
        // The suffix follows the formatted text directly.
        assertEquals(expected + AnalyticsApplication.notificationSuffix, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MyBeginVision.class.getName(), opens(notification));
    }

    @Test
    public void dataMessageRunsTheWorker() throws InterruptedException {
        final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowLog.clear();
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(), null));
        service.onMessageReceived(new RemoteMessage("sender", Map.of("key", "value"), null));
        // The worker runs off the test thread, so the test waits for WorkManager's log.
        waitFor(() -> !ShadowLog.getLogsForTag("WorkManager").isEmpty());
        // Two messages, one empty and one with a data entry, give exactly one worker run, which
        // succeeds without posting anything.
        assertEquals(1, ShadowLog.getLogsForTag("MyWorker").size());
        assertTrue(ShadowLog.getLogsForTag("WorkManager").get(0).msg.startsWith("Worker result SUCCESS"));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void notificationMessagePostsNewsOnlyWithABody() {
        final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A notification with a null body posts nothing.
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(), new RemoteMessage.Notification(null)));
        assertTrue(posted().isEmpty());

        // With a body, the news notification shows it and opens the rosary screen.
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(), new RemoteMessage.Notification("Hoje")));
        final Notification notification = posted().get(0);
        assertEquals(app.getString(R.string.noticias_user_notificacao), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hoje", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(HolyRosaryVision.class.getName(), opens(notification));

        ShadowLog.clear();
        // A new token is logged once.
        service.onNewToken("token");
        assertEquals(1, ShadowLog.getLogsForTag("MyFirebaseMsgService").size());
    }

    @Test
    public void notificationActivityOpensTheStartScreen() {
        final NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(MyBeginVision.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
