/*
 * Broadcast receiver that turns alarms from `ScheduleNotification` into one notification. The
 * intent's action picks the tips text, the double-time text, or the regular text and icon. The
 * notification opens the launcher activity and sits on a high-importance channel on Android O and
 * later.
 */
package br.com.brarara.fisherman.kutils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import br.com.brarara.fisherman.AndroidLauncher;
import br.com.brarara.fisherman.R;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Fixed id, so each new notification replaces the one still showing.
     */
    private final static int NOTIFICATION_ID = 100;

    public NotificationReceiver() {

    }

    @Override
    public void onReceive (Context context, Intent intent
    ) {

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent alarmIntent = new Intent(context, AndroidLauncher.class);
        // CLEAR_TOP brings an existing launcher activity to the front rather than stacking a copy
        // on top of it.
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // `FLAG_UPDATE_CURRENT` reuses one PendingIntent for request code 101 and refreshes its
        // extras on each receive.
        PendingIntent pi = PendingIntent.getActivity(context, 101, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentIntent(pi)
                .setContentTitle(context.getString(R.string.notification_title))
                .setAutoCancel(true);

        // The daily alarm from `schedule` carries `ACTION_VIEW`, so it falls through to the
        // regular notification.
        if(ScheduleNotification.ACTION_TIPS.equals(intent.getAction())){
            notificationTips(context, builder);
        } else if(ScheduleNotification.ACTION_DOUBLE_TIME.equals(intent.getAction())){
            notificationDoubleTime(context, builder);
        } else {
            notificationRegular(context, builder);
        }

        // Must run before `build()` so that the channel id is part of the built notification on O
        // and later.
        setChannelId(context, manager, builder);

        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private void notificationRegular(Context context, NotificationCompat.Builder builder) {
        builder.setSmallIcon(getNotificationIcon())
                .setContentText(context.getString(R.string.notification_message));
    }

    private void notificationDoubleTime(Context context, NotificationCompat.Builder builder) {
        builder.setSmallIcon(getDoubleTimeNotificationIcon())
                .setContentText(context.getString(R.string.double_time_notification_message));
    }

    private void notificationTips(Context context, NotificationCompat.Builder builder){
        builder.setSmallIcon(getTipsNotificationIcon())
                .setContentText(context.getString(R.string.tips_notification_message));
    }

    private int getNotificationIcon() {
        int icon = R.drawable.ic_stat_name;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }

        return icon;
    }

    private int getDoubleTimeNotificationIcon(){
        int icon = R.mipmap.ic_launcher;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }

        return icon;
    }

    private int getTipsNotificationIcon(){
        int icon = R.mipmap.ic_launcher;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }

        return icon;
    }

    private void setChannelId(Context context, NotificationManager notificationManager, NotificationCompat.Builder builder) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same string serves as both the channel id and the name users see.
            String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
            String CHANNEL_NAME = context.getString(R.string.default_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel that already exists does not fail, so this runs on every receive.
            notificationManager.createNotificationChannel(channel);

            builder.setChannelId(CHANNEL_ID);
        }
    }

}
