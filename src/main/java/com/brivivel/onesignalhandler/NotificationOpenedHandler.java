/*
 * When the user opens a OneSignal notification, takes the last value in its additional data and
 * opens PushNotification with it as the LINK extra. Nothing is launched when the data is absent or
 * empty.
 */
package com.brivivel.onesignalhandler;

import android.content.Context;
import android.content.Intent;

import com.brivivel.madnivideos.PushNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private Context mContext;

    /**
     * The stored context starts the activity, so it must stay valid for as long as this handler is
     * registered.
     */
    public NotificationOpenedHandler(Context context) {
        mContext = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult osNotificationOpenResult) {
        OSNotificationPayload osNotificationPayload = osNotificationOpenResult.notification.payload;
        JSONObject data = osNotificationPayload.additionalData;
        if (data != null && data.length() > 0) {
            // The value of the last key is used
            String key = "";
            // Leaves key as the last name the iterator yields; data holds at least one key here.
            for (Iterator<String> iterator = data.keys(); ; ) {
                key = iterator.next();
                if (!iterator.hasNext()) {
                    break;
                }
            }

            String pkgName = data.optString(key);
            if (pkgName != null) {
                Intent aIntent = new Intent(mContext, PushNotification.class);
                aIntent.putExtra("LINK", pkgName);
                // NEW_TASK is required when starting an activity from a non-Activity context. The
                // other flags keep the activity out of recents and bring an existing instance
                // forward instead of stacking a new one.
                aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mContext.startActivity(aIntent);
            }
        }
    }
}
