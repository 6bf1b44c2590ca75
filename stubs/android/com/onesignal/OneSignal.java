/*
 * Stand-in for the OneSignal push client, which no registry here serves, and whose push server
 * can't be had. A run or a test hands a push in through receive(), as the client does when one
 * arrives: the app's extender service (the manifest's service for the action
 * com.onesignal.NotificationExtender) decides on it, it is shown unless the extender suppressed it,
 * and the registered handlers hear when it is received and when it is opened (its notification's
 * content intent).
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class OneSignal {
    static final String ACTION_OPENED = "com.onesignal.NOTIFICATION_OPENED";
    static final String ACTION_EXTENDER = "com.onesignal.NotificationExtender";
    static final String CHANNEL_ID = "onesignal_push";

    private static NotificationOpenedHandler sOpenedHandler;
    private static NotificationReceivedHandler sReceivedHandler;
    private static int sNextNotificationId = 1;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {
        private Context mContext;
        private NotificationOpenedHandler mOpenedHandler;
        private NotificationReceivedHandler mReceivedHandler;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mOpenedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            mReceivedHandler = handler;
            return this;
        }

        /**
         * Needs no app ID and reaches no server: it only keeps the handlers and listens for open
         * broadcasts, where the real init also registers the device with OneSignal to receive
         * pushes.
         */
        public void init() {
            sOpenedHandler = mOpenedHandler;
            sReceivedHandler = mReceivedHandler;
            mContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (sOpenedHandler != null)
                        sOpenedHandler.notificationOpened(new OSNotificationOpenResult(new OSNotification(payloadOf(intent))));
                }
            }, new IntentFilter(ACTION_OPENED));
        }
    }

    /**
     * One push arriving, with its title, message and additional data (null for none).
     */
    public static void receive(Context context, String title, String message, JSONObject additionalData) throws Exception {
        OSNotificationPayload payload = new OSNotificationPayload(title, message, additionalData);
        Intent extenderIntent = new Intent(ACTION_EXTENDER).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(extenderIntent, 0);
        boolean handled = false;
        if (!services.isEmpty()) {
            NotificationExtenderService extender =
                    (NotificationExtenderService) Class.forName(services.get(0).serviceInfo.name).newInstance();
            handled = extender.process(context.getApplicationContext(), payload);
        }
        if (!handled)
            display(context, payload, null);
        if (sReceivedHandler != null)
            sReceivedHandler.notificationReceived(new OSNotification(payload));
    }

    static void display(Context context, OSNotificationPayload payload, NotificationCompat.Extender extender) {
        int id = sNextNotificationId++;
        Intent open = new Intent(ACTION_OPENED).setPackage(context.getPackageName())
                .putExtra("title", payload.title)
                .putExtra("message", payload.body);
        if (payload.additionalData != null)
            open.putExtra("data", payload.additionalData.toString());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT));
        if (extender != null)
            builder.extend(extender);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(id, builder.build());
    }

    private static OSNotificationPayload payloadOf(Intent intent) {
        JSONObject data = null;
        try {
            if (intent.hasExtra("data"))
                data = new JSONObject(intent.getStringExtra("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new OSNotificationPayload(intent.getStringExtra("title"), intent.getStringExtra("message"), data);
    }
}
