/*
 * Static helpers that set alarms which broadcast to `NotificationReceiver`. Each alarm kind has
 * its own request code and action, so the three kinds never overwrite each other. Setting the same
 * kind again with `FLAG_UPDATE_CURRENT` replaces the earlier alarm of that kind.
 */
package br.com.brarara.fisherman.kutils.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class ScheduleNotification {

    /**
     * The `protected` constants are also visible within this package, which is how
     * `NotificationReceiver` reads the actions.
     */
    protected final static int REQUEST_CODE = 101;

    protected final static int REQUEST_CODE_TIPS = 102;
    protected final static String ACTION_TIPS = "kassa_action_tips";

    protected final static int REQUEST_CODE_DOUBLE_TIME = 103;
    protected final static String ACTION_DOUBLE_TIME = "kassa_action_double_time";

    public final static int HOUR = 17;
    public final static int MIN = 0;
    public final static int SEC = 0;

    public final static int ADD_DAYS = 1;

    private ScheduleNotification() {

    }

    public static void schedule(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        // Keeps the current minute but moves night hours into the day. At 03:15 the first alarm is
        // tomorrow at 14:15; at 23:40 it is tomorrow at 18:40; at 10:05 it is tomorrow at 10:05.
        // Seconds keep their current value.
        if(hour <= 6){
            hour = 14;
        }else if(hour >= 22){
            hour = 18;
        }

        calendar.add(Calendar.DATE, ADD_DAYS);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        Intent intent = new Intent(context, NotificationReceiver.class);
        // Any action other than the two custom ones makes the receiver show the regular message.
        intent.setAction(Intent.ACTION_VIEW);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The alarm repeats every day from that first time; `RTC_WAKEUP` wakes the device for it.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void scheduleTips(Context context, long triggerTime){
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(ACTION_TIPS);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_TIPS, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // One-shot alarm at the caller's wall-clock time in milliseconds.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

    public static void scheduleDoubleTime(Context context, long triggerTime){
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(ACTION_DOUBLE_TIME);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_DOUBLE_TIME, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

}
