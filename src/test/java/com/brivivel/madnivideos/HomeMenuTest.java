/*
 * Checks the drawer's secondary entries, the daily reminder alarm, the back-press rating prompt
 * and the notification the alarm posts. Each test starts from a freshly launched home screen and
 * its alarm manager. choose fires a drawer item and returns the activity it started. dialog
 * returns the newest dialog. click presses a dialog button and then runs the looper so the
 * handler's effects can be seen.
 */
package com.brivivel.madnivideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brivivel.helper.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private Activity home;
    private AlarmManager alarms;

    @Before
    public void launch() throws Exception {
        home = Launcher.launch();
        alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
    }

    private Intent choose(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Runs pending main-looper work so the item handler's effects are complete before the
        // started activity is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // latest action started, or null.
        return shadowOf(home).getNextStartedActivity();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shareMoreAppsAndPrivacyOpenTheirLinks() {
        // Sharing goes through a chooser; the send intent itself travels in the chooser's
        // EXTRA_INTENT extra.
        Intent chooser = choose(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.shareSubject, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Constants.shareMessage, share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(Constants.moreAppsLink, choose(R.id.nav_more).getDataString());
        assertEquals(Constants.privacyPolicyLink, choose(R.id.nav_privacy).getDataString());
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebPage() {
        assertEquals(Constants.marketLink1, choose(R.id.nav_rate).getDataString());

        // From here no app accepts market links, so the rate action has to fall back to the web
        // address.
        Launcher.onlyWebBrowser();
        assertEquals(Constants.marketLink2, choose(R.id.nav_rate).getDataString());
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        Activity about = Launcher.start(choose(R.id.nav_about));
        assertEquals("Madni Channel", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void settingTurnsTheDailyAlarmOffAndOn() {
        // Launching home must already have scheduled a repeating alarm aimed at AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The wait is measured from now: a trigger time in the past gives a negative wait and
        // fails, and one more than a day away fails the upper bound.
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(wait > 0 && wait <= AlarmManager.INTERVAL_DAY);

        choose(R.id.nav_settings);
        // Settings item 1 followed by OK cancels the alarm, so nothing stays scheduled.
        dialog().getListView().performItemClick(null, 1, 1);
        click(dialog(), Dialog.BUTTON_POSITIVE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        choose(R.id.nav_settings);
        // Choosing item 0 and then pressing Cancel must change nothing, so the alarm stays off.
        dialog().getListView().performItemClick(null, 0, 0);
        click(dialog(), Dialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        choose(R.id.nav_settings);
        // Item 0 with OK schedules the alarm again.
        dialog().getListView().performItemClick(null, 0, 0);
        click(dialog(), Dialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(alarms).getNextScheduledAlarm() != null);
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingUntilAccepted() throws Exception {
        // The drawer is open after launch, so the first back press only closes it: no dialog
        // appears and the screen does not finish.
        home.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());

        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // Declining the rating still lets the screen finish.
        click(dialog(), Dialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());

        // A second launch in the same test shares the stored preferences; after a decline the
        // prompt must appear again.
        home = Launcher.launch();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        home.onBackPressed();
        click(dialog(), Dialog.BUTTON_POSITIVE);
        // Accepting the rating opens the market link, and that choice is remembered.
        assertEquals(Constants.marketLink1, shadowOf(home).getNextStartedActivity().getDataString());

        home = Launcher.launch();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        // The dialog is captured before back is pressed, so the identity check below proves that
        // no new prompt was shown once the rating had been accepted.
        Dialog asked = ShadowDialog.getLatestDialog();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(asked == ShadowDialog.getLatestDialog());
    }

    @Test
    public void firedAlarmPostsTheNotificationThatOpensHome() throws Exception {
        // Sending the alarm's PendingIntent delivers it to AlarmReceiver, as the system does when
        // the alarm fires.
        PendingIntent operation = shadowOf(alarms).getNextScheduledAlarm().operation;
        operation.send();
        ShadowLooper.idleMainLooper();

        // The notification is looked up by Constants.Local_Notif_Id, so the receiver has to post
        // it under that id.
        Notification posted = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Constants.Local_Notif_Id);
        assertEquals(Constants.notifDialogTitle, shadowOf(posted).getContentTitle().toString());
        assertEquals(Constants.NotifMessage, shadowOf(posted).getContentText().toString());
        assertEquals(Constants.CHANNEL_ID, posted.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
