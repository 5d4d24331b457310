/*
 * At every application start, schedules one repeating wake-up alarm whose broadcast goes to
 * AlarmReceiver, first at the next 8:00 local time and then every 24 hours. The notification that
 * the receiver builds from that broadcast ends with notificationSuffix.
 */
package app.elradex.holyrosaryprovidence;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.elradex.holyrosaryprovidence.controller.provider.AlarmReceiver;

import java.util.Calendar;

/**
 * Schedules the daily alarm that AlarmReceiver turns into a notification.
 */
public class AnalyticsApplication extends Application {

    // Appended to the daily notification's text.
    public static final String notificationSuffix = " Reze o terço da Divina Providência.";
    public static final int zero = 0;

    @Override
    public final void onCreate() {
        super.onCreate();
        final Intent intent = new Intent(this, AlarmReceiver.class);
        // The same request code and intent give back the same PendingIntent on each start, so
        // setRepeating replaces the earlier alarm instead of adding a second one; recent Android
        // requires FLAG_IMMUTABLE or FLAG_MUTABLE on such intents.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, zero, intent, PendingIntent.FLAG_IMMUTABLE);
        // The first alarm is at the next 8:00, then one a day.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, zero);
        calendar.set(Calendar.SECOND, zero);
        // Example: started at 9:30, today's 8:00 has passed, so the first alarm moves to 8:00
        // tomorrow; started at 7:00, it stays today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
