/*
 * Implements OneSignal's received callback for each arriving notification, reading the payload's
 * additional-data object into a local.
 */
package com.brivivel.onesignalhandler;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
    }
}
