/*
 * Robolectric tests for the wallpaper section. A category opens from the home screen's
 * R.id.nav_opt_4 entry and shows its photos in a RecyclerView grid. Tapping a photo opens
 * WallpaperPagerActivity, with a ViewPager of full pictures and a GridView strip of thumbnails
 * that highlights the current one. Most pager tests go through loaded(), which waits until the
 * pager's downloadedFullBitmap map holds the third green photo. The top bar's buttons, tagged "1"
 * to "3", then set it as wallpaper, save it or share it, and each result is read from the latest
 * toast. Saving and sharing first ask for storage permission with request code 12, so the test
 * grants STORAGE and delivers the permission result itself.
 */
package com.brivivel.madnivideos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Granted in the storage tests and passed back in this order, matching the two-entry result
     * arrays given to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Key of the third green photo in downloadedFullBitmap; it must equal the URL the app loads
     * that photo from, port included.
     */
    private static final String GREEN_3 = "http://localhost:18089/files/green_3.png";

    private static WallpapersActivity openCategory(int row) throws Exception {
        // Launches a new home screen on every call, so every category open starts from the same
        // state.
        return Launcher.openRow(Launcher.launch(), R.id.nav_opt_4, row);
    }

    private static Intent tapPhoto(WallpapersActivity screen, int photo) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the photo
        // must be on screen.
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.data_rv);
        grid.findViewHolderForAdapterPosition(photo).itemView.performClick();
        // Returns the intent without starting it, so tests can check its extras before
        // Launcher.start runs it.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The last green photo in the pager, once its full picture has loaded. */
    private static WallpaperPagerActivity loaded() throws Exception {
        StubServer.start();
        // Category 1 holds three green photos; index 2 is the last of them.
        final WallpaperPagerActivity pager = Launcher.start(tapPhoto(openCategory(1), 2));
        // The buttons work on the full bitmap, so every press must wait for it (see
        // beforeThePhotoHasLoadedEachButtonReportsTheError).
        Launcher.waitFor(() -> pager.downloadedFullBitmap.containsKey(GREEN_3));
        return pager;
    }

    private static String press(Activity pager, int tag) {
        // Buttons are found by their string tags "1", "2" and "3" inside the top bar.
        pager.findViewById(R.id.top_bar).findViewWithTag(String.valueOf(tag)).performClick();
        // Runs the posted work so any toast the press shows has appeared before it is read; null
        // comes back when no toast was shown.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static Bitmap wallpaper(Context context) {
        // Reads what the shadow WallpaperManager keeps for the system screen; null when nothing
        // was set.
        return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private static boolean highlighted(GridView strip, int cell) {
        // cell is an index among the strip's laid-out children, which matches a photo position
        // only while the strip shows its first cell first.
        View box = strip.getChildAt(cell).findViewById(R.id.layout_container);
        // Robolectric records which resource a drawable came from; the selected cell is the one
        // whose background came from bg_grid_selected.
        return shadowOf(box.getBackground()).getCreatedFromResId() == R.drawable.bg_grid_selected;
    }

    @Test
    public void categoryListsItsPhotos() throws Exception {
        Activity screen = openCategory(1);
        assertEquals("Green Wallpapers", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.data_rv)).getAdapter().getItemCount());
    }

    @Test
    public void offlineCategoryShowsThePanelAndRefreshListsThePhotos() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity screen = openCategory(0);
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.data_rv);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_network).getVisibility());
        // Offline, the grid is hidden and never gets an adapter.
        assertEquals(View.GONE, grid.getVisibility());
        assertNull(grid.getAdapter());

        shadowOf(cm).setActiveNetworkInfo(online);
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the refresh item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_network).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Once the photos are listed the menu has no visible items, so the refresh action is
        // offered only while offline.
        assertFalse(toolbar.getMenu().hasVisibleItems());
    }

    @Test
    public void photoOpensThePagerOnItAndTheStripFollowsTheSwipes() throws Exception {
        Intent intent = tapPhoto(openCategory(1), 2);
        assertEquals(WallpaperPagerActivity.class.getName(), intent.getComponent().getClassName());
        // INDEX is the category row that was opened (1) and CURRENT the tapped photo (2).
        assertEquals(1, intent.getIntExtra("INDEX", -1));
        assertEquals(2, intent.getIntExtra("CURRENT", -1));

        WallpaperPagerActivity pager = Launcher.start(intent);
        ViewPager photos = (ViewPager) pager.findViewById(R.id.pager);
        GridView strip = (GridView) pager.findViewById(R.id.twoway_gridview);
        assertEquals(2, photos.getCurrentItem());
        assertTrue(highlighted(strip, 2));

        // A swipe to photo 1 must move the highlight off cell 2 and onto cell 1.
        photos.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(highlighted(strip, 1));
        assertFalse(highlighted(strip, 2));

        // Works the other way: tapping a strip cell moves the pager to that photo.
        strip.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, photos.getCurrentItem());
        assertTrue(highlighted(strip, 0));
        assertFalse(highlighted(strip, 1));
    }

    @Test
    public void aPhotoSwipedOutOfReachIsReleasedAndLoadedAgainOnReturn() throws Exception {
        WallpaperPagerActivity pager = loaded();
        ViewPager photos = (ViewPager) pager.findViewById(R.id.pager);
        // Jumps without animation to photo 0, two pages away from photo 2, and the test expects
        // that page's full bitmap to leave the map.
        photos.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertFalse(pager.downloadedFullBitmap.containsKey(GREEN_3));

        photos.setCurrentItem(2, false);
        // Going back to photo 2 must load its full bitmap again.
        Launcher.waitFor(() -> pager.downloadedFullBitmap.containsKey(GREEN_3));
    }

    @Test
    public void setMakesTheLoadedPhotoTheWallpaper() throws Exception {
        WallpaperPagerActivity pager = loaded();
        assertEquals("Wallpaper Set", press(pager, 1));
        // The wallpaper is as wide as the display, so the photo is scaled to the screen width
        // before it is set.
        assertEquals(pager.getResources().getDisplayMetrics().widthPixels, wallpaper(pager).getWidth());
    }

    @Test
    public void saveAsksForStorageThenWritesThePhotoOnce() throws Exception {
        WallpaperPagerActivity pager = loaded();
        // Saved under Pictures in the app's folder, named after the photo file green_3.png.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.MAIN_FOLDER + "/green_3.png");
        // The first press only asks for permission and shows no toast.
        assertNull(press(pager, 2));
        assertEquals(12, shadowOf(pager).getLastRequestedPermission().requestCode);

        shadowOf(pager.getApplication()).grantPermissions(STORAGE);
        // The grant results are 0, PackageManager.PERMISSION_GRANTED, one for each STORAGE entry.
        pager.onRequestPermissionsResult(12, STORAGE, new int[]{0, 0});
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(file.length() > 0);
        // A second save of the same photo finds the file and does not write it again.
        assertEquals("Image Already Saved", press(pager, 2));
    }

    @Test
    public void shareSendsTheLoadedPhotoAsAnImageStream() throws Exception {
        Launcher.deviceStorage();
        WallpaperPagerActivity pager = loaded();
        press(pager, 3);
        assertEquals(12, shadowOf(pager).getLastRequestedPermission().requestCode);
        // Clears what was started so far, so the next started activity read is the share intent.
        shadowOf(pager).clearNextStartedActivities();

        shadowOf(pager.getApplication()).grantPermissions(STORAGE);
        pager.onRequestPermissionsResult(12, STORAGE, new int[]{0, 0});
        Intent sent = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        // EXTRA_STREAM must be a content URI that can be queried, and its SIZE column shows that
        // the file is not empty; try-with-resources closes the cursor.
        try (Cursor file = pager.getContentResolver().query(sent.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertTrue(file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }

    @Test
    public void beforeThePhotoHasLoadedEachButtonReportsTheError() throws Exception {
        // Granted up front so each press reaches the missing-bitmap check instead of stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // ImageLoader is a shared singleton; pausing it keeps the full picture from loading at
        // all.
        ImageLoader.getInstance().pause();
        try {
            // Drops bitmaps cached by earlier tests, so the pager cannot find the photo already
            // loaded.
            ImageLoader.getInstance().clearMemoryCache();
            WallpaperPagerActivity pager = Launcher.start(tapPhoto(openCategory(1), 2));
            assertEquals("Error occurred", press(pager, 1));
            assertNull(wallpaper(pager));
            // Each button has its own error text, and none of them sets a wallpaper or starts a
            // share.
            assertEquals("Error occurred while downloading...\nplease try again", press(pager, 2));
            assertEquals("Error Occurred, Please try again!", press(pager, 3));
            assertNull(shadowOf(pager).getNextStartedActivity());
        } finally {
            // Resumed in finally, so later tests do not find the shared loader still paused after
            // a failure.
            ImageLoader.getInstance().resume();
        }
    }
}
