/*
 * Holds app-wide static values (notification and share text, store links, request codes, alarm and
 * provider identifiers) and static helpers that screens call directly: date-time strings in the
 * "dd-MM-yyyy hh:mm a" pattern, day differences, toasts, connectivity and installed-package
 * checks, show or hide of views, daily alarm scheduling and cancelling, and Gson conversion. The
 * alarm helpers work as a pair: setAlarmEveryDay takes its first trigger from setAlarmTime, and
 * cancelAlarm rebuilds an equal PendingIntent (same receiver, same Alarm_Id) so AlarmManager can
 * match and remove it. getCurrentDateTime writes strings in the same pattern that
 * calculateTimeDifference parses.
 */
package com.brivivel.madnivideos;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brivivel.helper.AlarmReceiver;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Constants {
    public static String dataProvider = "";
    public static int Local_Notif_Id = 1212;
    public static String trackerEvent = "Madni Channel Notification";
    public static String trackerLabel = "Daily Notification";
    public static String shareSubject = "Madni Channel";
    public static String NotifMessage = "Check Daily Updated Madni Channel";
    public static String notifDialogTitle = "Madni Channel Notification";

    public static String shareMessage = "Madni Channel" +
            "\nDownload Free Now" +
            "\nhttps://play.google.com/store/apps/details?id=com.brivivel.madnivideos";

    public static final String CHANNEL_ID = "madni_videos_media_playback_channel";
    // Specify File Provider
    public static final String FILE_AUTHORITY = "com.brivivel.madnivideos.provider";
    /**
     * Takes the value of shareSubject when the class is initialized.
     */
    public static final String MAIN_FOLDER = shareSubject;

    public static final int REQUEST_CAMERA = 1110;
    public static final int REQUEST_GALLERY = 1111;
    public static final int PERMISSIONS_REQUEST_CAMERA = 11;
    public static final int PERMISSIONS_REQUEST_STORAGE = 12;
    /**
     * Public static, so one bitmap is shared by any code that sets or reads it while the class
     * stays loaded.
     */
    public static Bitmap userImage;

    //Developer and Apps Link
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String privacyPolicyLink = "http://sample-studio.example/privacy-policy.html";

    public static String marketLink1 = "market://details?id=com.brivivel.madnivideos";
    public static String marketLink2 = "http://play.google.com/store/apps/details?id=com.brivivel.madnivideos";

    public static String subjectW = "w@lL!$LcrpT";
    public static String subjectD = "$huQoQ%M&B*";
    public static String subjectQ = "n@aT$FiL!s*";

    // Alarm Manager Identifiers
    public static int Alarm_Id = 1010;

    /**
     * Gives whole days between two strings in the "dd-MM-yyyy hh:mm a" pattern, truncated toward
     * zero, so two times 47 hours apart give 1. The order of the arguments does not matter, and a
     * parse failure gives -1.
     */
    public static long calculateTimeDifference(Context context, String oldDateTime, String newDateTime) {
        long diffDays = 0;
        // Locale.US keeps the AM/PM markers in English, so parsing does not depend on the device
        // language.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US);
        try {
            Date oldDate = sdf.parse(oldDateTime);
            Date newDate = sdf.parse(newDateTime);
            long diff = Math.abs(oldDate.getTime() - newDate.getTime());
            diffDays = TimeUnit.MILLISECONDS.toDays(diff);
        } catch (ParseException ex) {
            ex.printStackTrace();
            // -1 keeps a parse failure apart from a real result of 0 days.
            return -1;
        }
        return diffDays;
    }

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The argument is used as a package name: getPackageInfo throws NameNotFoundException when no
     * such package is installed, which becomes false.
     */
    public static boolean appInstalledOrNot(Context context, String url) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    public static void expand(final View v) {
        v.setVisibility(View.VISIBLE);
    }

    public static void collapse(final View v) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        v.setVisibility(View.GONE);
    }

    /**
     * Builds the first trigger time, today. HOUR 8 with AM_PM set to PM means 8:30 in the evening,
     * with seconds and milliseconds zeroed.
     */
    public static Calendar setAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        // If 8:30 PM today has already passed, the first trigger moves one day ahead; at 9 PM it
        // becomes 8:30 PM tomorrow, so the alarm is never set in the past.
        if (System.currentTimeMillis() > calendar.getTimeInMillis())
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        return calendar;
    }

    public static void setAlarmEveryDay(Context context) {
        Calendar calendar = Constants.setAlarmTime();
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses the same PendingIntent on each call, so setRepeating replaces
        // the earlier schedule instead of adding a second alarm.
        PendingIntent pending = PendingIntent.getBroadcast(context, Constants.Alarm_Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, Constants.Alarm_Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        // Also cancels the PendingIntent itself, so it can no longer be sent.
        sender.cancel();
    }

    public static String getCurrentDateTime(Context context) {
        if (context == null)
            return "";
        Date c = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US);
        return sdf.format(c);
    }

    private static GsonBuilder getDefaultGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        // Dates inside JSON are written and read with this pattern by both toJSON and fromJSON.
        builder.setDateFormat("M/d/yy hh:mm a");
        return builder;
    }

    public static String toJSON(Object object) {
        return getDefaultGsonBuilder().create().toJson(object);
    }

    public static <T> T fromJSON(String json, Class<T> type) {
        return getDefaultGsonBuilder().create().fromJson(json, type);
    }
}
