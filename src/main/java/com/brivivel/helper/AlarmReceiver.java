package com.brivivel.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brivivel.madnivideos.Constants;
import com.brivivel.madnivideos.MainActivity;
import com.brivivel.madnivideos.R;

/**
 * Fired by the daily alarm from Constants.setAlarmEveryDay: posts the app's notification, which
 * opens the home screen.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(Constants.CHANNEL_ID,
                    Constants.notifDialogTitle, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, MainActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending = PendingIntent.getActivity(context, Constants.Local_Notif_Id, open, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Constants.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(Constants.notifDialogTitle)
                .setContentText(Constants.NotifMessage)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(Constants.Local_Notif_Id, builder.build());
    }
}
