/*
 * Shared launch helpers for the tests. launch resolves the launcher activity through the package
 * manager and passes the intent to start, which builds the activity and drains the main looper.
 * tapRow and openRow build on these to act on home screen rows. onlyWebBrowser and deviceStorage
 * change global test state for the rest of the run, and waitFor polls the looper for results that
 * background threads deliver.
 */
package com.brivivel.madnivideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.support.design.widget.NavigationView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * Starts screens as the system does, and waits for work from other threads (Volley, image
 * loading) to reach the main looper.
 */
final class Launcher {

    /** The home screen, from the launcher's intent resolved through the manifest. */
    static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first launcher activity; if the manifest declares none, the list is
        // empty and this throws IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        // Setting the resolved component makes the intent explicit, which start needs because it
        // reads the class name from the component.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    /** The screen an intent names, started with that intent. */
    static <T extends Activity> T start(Intent intent) throws Exception {
        // An implicit intent has a null component and fails here with a NullPointerException, so
        // callers must pass explicit intents.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        // Drains posted main-looper work so the screen's first posted tasks have run before
        // callers inspect it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The intent that a row of a home screen section starts. */
    static Intent tapRow(Activity home, int section, int row) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(section, 0);
        ((ListView) home.findViewById(R.id.data_listView)).performItemClick(null, row, row);
        // Returns null when the tap started nothing; the intent that is returned is taken off the
        // queue.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The screen that a row of a home screen section opens. */
    static <T extends Activity> T openRow(Activity home, int section, int row) throws Exception {
        return start(tapRow(home, section, row));
    }

    /** From now on, only a web browser handles links: no app takes market:// links. */
    static void onlyWebBrowser() {
        // checkActivities(true) makes startActivity throw for intents that no activity resolves,
        // so code that handles that case takes its fallback path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    /**
     * Storage laid out as on a device, public Pictures inside external storage where the app's
     * FileProvider looks, in one folder for the whole run since the provider keeps its root.
     */
    static void deviceStorage() {
        // One absolute folder, target/sdcard, serves both as external storage and as the public
        // directories' root, so Pictures lies inside external storage.
        Path sdcard = Paths.get("target", "sdcard").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
    }

    /** Runs the main looper until condition holds; fails after 30 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 30 000 ms deadline counts from the call; the condition is checked at least once,
        // even when it already holds.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            // The 20 ms pause lets background threads make progress between looper drains.
            Thread.sleep(20);
        }
    }
}
