/*
 * Stand-in for the OneSignal push client, which no registry here serves: the app's service that
 * decides on each push. onNotificationProcessing returns true to take over the push (it is then not
 * shown); displayNotification shows it with the given extender.
 */
package com.onesignal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {
    private OSNotificationPayload mPayload;
    private boolean mDisplayed = false;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    /**
     * Returns nothing, where the real OneSignal client returns an OSNotificationDisplayedResult
     * with the Android notification ID.
     */
    protected void displayNotification(OverrideSettings overrideSettings) {
        mDisplayed = true;
        OneSignal.display(this, mPayload, overrideSettings.extender);
    }

    /**
     * Runs the service on one push; true when it took the push over or showed it itself.
     */
    boolean process(Context context, OSNotificationPayload payload) {
        attachBaseContext(context);
        mPayload = payload;
        return onNotificationProcessing(new OSNotificationReceivedResult(payload)) || mDisplayed;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
