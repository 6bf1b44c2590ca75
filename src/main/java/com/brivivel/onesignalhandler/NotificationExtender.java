/*
 * Decides, for each incoming OneSignal notification, whether to show it, based on whether the
 * package named by the last additional-data value is installed.
 */
package com.brivivel.onesignalhandler;

import android.support.v4.app.NotificationCompat;

import com.brivivel.madnivideos.Constants;
import com.brivivel.madnivideos.R;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationExtender extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OSNotificationPayload osNotificationPayload = receivedResult.payload;
        JSONObject data = osNotificationPayload.additionalData;
        boolean isInstalled = false;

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
                // The last value is checked as a package name; with no data, isInstalled stays
                // false.
                isInstalled = Constants.appInstalledOrNot(this, pkgName);
            }
        }

        // When that package is not installed, the notification is shown here with the launcher
        // icon as its small icon.
        if (!isInstalled) {
            OverrideSettings overrideSettings = new OverrideSettings();
            overrideSettings.extender = new NotificationCompat.Extender() {
                @Override
                public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                    return builder.setSmallIcon(R.mipmap.ic_launcher);
                }
            };
            displayNotification(overrideSettings);
        }
        // Returning true tells OneSignal the notification was handled, so its default display is
        // skipped; that happens only when the package is installed.
        return isInstalled;
    }
}
