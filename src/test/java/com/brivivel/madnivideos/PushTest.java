/*
 * Checks how push messages delivered through OneSignal.receive become notifications. A push whose
 * link names an installed package shows nothing. One that names a missing package shows a
 * notification that opens the PushNotification screen, and that screen sends the user to the
 * package's store page by market link, or else by web link. A push without data still shows, but
 * tapping it starts nothing. push delivers a message with a link field, and open fires a
 * notification's intent and builds the screen it started.
 */
package com.brivivel.madnivideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void push(String pkg) throws Exception {
        OneSignal.receive(app, "New app", "Try it", new JSONObject().put("link", pkg));
        ShadowLooper.idleMainLooper();
    }

    /** The push's notification is tapped; the screen it starts is started. */
    private ActivityController<PushNotification> open(Notification notification) throws Exception {
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PushNotification.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PushNotification.class, started).setup();
    }

    @Test
    public void pushForAnInstalledAppIsNotShown() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Registering the package with the shadow package manager makes it count as installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        push("com.example.installed");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void pushForAMissingAppIsShownAndOpensItsMarketPage() throws Exception {
        push("com.example.missing");
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(R.mipmap.ic_launcher, shown.getSmallIcon().getResId());

        ActivityController<PushNotification> bounce = open(shown);
        assertEquals("market://details?id=com.example.missing", shadowOf(bounce.get()).getNextStartedActivity().getDataString());
        // Pausing alone is enough to make the screen finish.
        bounce.pause();
        assertTrue(bounce.get().isFinishing());
    }

    @Test
    public void withNoMarketAppTheWebPageOpens() throws Exception {
        push("com.example.missing");
        // Applied after the push and before the tap; from here no app accepts market links, so the
        // screen falls back to the http store address.
        Launcher.onlyWebBrowser();

        PushNotification bounce = open(shadowOf(notifications).getAllNotifications().get(0)).get();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.missing",
                shadowOf(bounce).getNextStartedActivity().getDataString());
    }

    @Test
    public void pushWithEmptyDataIsShownAndOpensNothing() throws Exception {
        OneSignal.receive(app, "News", "Hello", new JSONObject());
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(R.mipmap.ic_launcher, shown.getSmallIcon().getResId());

        shown.contentIntent.send();
        ShadowLooper.idleMainLooper();
        // The tap must leave no started activity behind in the application.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
