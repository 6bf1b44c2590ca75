/*
 * Robolectric tests for the video category screen. Before each test the stub server is started and
 * the home screen launched; each test then opens a category row from the video section and checks
 * the list that fills from the server's replies. Replies arrive asynchronously, so the tests read
 * row counts through the list's adapter and poll with Launcher.waitFor instead of asserting at
 * once. To count the requests a step made, the tests read StubServer.searchRequests before and
 * after it. Network state comes from the shadow ConnectivityManager, and favourite toggling works
 * through the player's toolbar menu.
 */
package com.brivivel.madnivideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.brivivel.helper.ConstantsApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Fresh for every test; categories are always opened from this screen, so each test starts
     * from the same home state.
     */
    private Activity home;

    @Before
    public void launch() throws Exception {
        // Runs before the home screen launches, so the app's first requests already have a server
        // to reach.
        StubServer.start();
        home = Launcher.launch();
    }

    @After
    public void serve() throws Exception {
        // Counterpart of the StubServer.stop call in serverErrorIsShown, so the next test does not
        // start with the server down.
        StubServer.start();
    }

    /** The video category at row, opened from the home screen's video section. */
    private Activity openCategory(int row) throws Exception {
        // The tests use row 0 (at least 10 videos, a page of 10 shown first), row 1 (15 videos
        // over a page of 10 and one of 5) and row 2 (8 videos, one page).
        return Launcher.openRow(home, R.id.nav_opt_1, row);
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.data_listView);
    }

    private static int rows(Activity screen) {
        // A list whose first reply has not set an adapter counts as zero rows, so the waits below
        // can poll from the moment the screen opens.
        return list(screen).getAdapter() == null ? 0 : list(screen).getAdapter().getCount();
    }

    private static void waitForRows(final Activity screen, final int count) throws Exception {
        // Waits for an exact count, which tells the first page (10) apart from the first two pages
        // together (15).
        Launcher.waitFor(() -> rows(screen) == count);
    }

    /** The user scrolls to the last row and stops there. */
    private static void scrollToEnd(Activity screen) {
        // The scroll is simulated by selecting the last row, so an empty list would select -1.
        ListView list = list(screen);
        list.setSelection(rows(screen) - 1);
        // Runs the posted layout work so the selection has taken effect before the scroll event
        // reports where the list stands.
        ShadowLooper.idleMainLooper();
        ((AbsListView.OnScrollListener) screen).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void categoryListsItsVideosAndPagesToTheEnd() throws Exception {
        Activity videos = openCategory(1);
        // First page: 10 rows before any scrolling.
        waitForRows(videos, 10);
        assertEquals("Evening Collection", ((Toolbar) videos.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Evening Recital 1", title(videos, 0));

        scrollToEnd(videos);
        // The second page adds 5 rows to the 10, giving 15; title(videos, 14) is therefore the
        // last of them.
        waitForRows(videos, 15);
        assertEquals("Evening Recital 15", title(videos, 14));

        scrollToEnd(videos);
        // After a page shorter than 10, another scroll to the end must not show the progress view
        // or add rows.
        assertEquals(View.GONE, videos.findViewById(R.id.layout_progress).getVisibility());
        assertEquals(15, rows(videos));
    }

    private static String title(Activity screen, int position) {
        // A null convertView makes the adapter build a new row, so positions that are off screen
        // can be read as well.
        View row = list(screen).getAdapter().getView(position, null, list(screen));
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void categoryOfOnePageListsItOnce() throws Exception {
        // Taken before the category opens, so the count below covers only this screen's requests.
        int asked = StubServer.searchRequests.get();
        Activity classic = openCategory(2);
        // Waits for the adapter rather than for 8 rows, so the assertion below reports the real
        // count if it is wrong.
        Launcher.waitFor(() -> list(classic).getAdapter() != null);
        assertEquals(8, rows(classic));
        // Exactly one request: the 8 videos fit in the first page, so no second page may be asked
        // for.
        assertEquals(asked + 1, StubServer.searchRequests.get());
    }

    @Test
    public void leavingWhileTheFirstPageLoadsLoadsItOnReturn() throws Exception {
        // Reaches the private Volley queue held by the ConstantsApi instance through reflection;
        // renaming that field breaks this test.
        Field field = ConstantsApi.class.getDeclaredField("mRequestQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(ConstantsApi.getInstance(home));
        // A stopped Volley queue keeps its requests without dispatching them, so the first page
        // cannot arrive while the screen is up.
        queue.stop();
        ActivityController<VideosListActivity> videos =
                Robolectric.buildActivity(VideosListActivity.class, Launcher.tapRow(home, R.id.nav_opt_1, 0)).setup();
        videos.pause();
        // The queue restarts while the screen is paused, so the reply may land before resume; the
        // rows must still appear once the screen is back.
        queue.start();
        videos.resume();
        waitForRows(videos.get(), 10);
    }

    @Test
    public void secondOpenWithinTheCacheAgeAsksNothing() throws Exception {
        // The first open fills the cache for category 0 with its first 10 rows.
        waitForRows(openCategory(0), 10);
        int asked = StubServer.searchRequests.get();

        Activity again = openCategory(0);
        // Checked without waiting: the second screen must show the 10 rows straight away, and the
        // next line checks that no request was made for them.
        assertEquals(10, rows(again));
        assertEquals(asked, StubServer.searchRequests.get());
    }

    @Test
    public void offlineShowsThePanelAndRefreshReloads() throws Exception {
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same connected network can be restored after the offline part.
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity videos = openCategory(1);
        assertEquals(View.VISIBLE, videos.findViewById(R.id.layout_network).getVisibility());
        assertEquals(videos.getString(R.string.no_network), ((TextView) videos.findViewById(R.id.tv_error)).getText().toString());

        shadowOf(network).setActiveNetworkInfo(connected);
        Toolbar toolbar = (Toolbar) videos.findViewById(R.id.toolbar);
        // Fires the toolbar's refresh action as a tap would, now that the network is back.
        toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
        waitForRows(videos, 10);
        assertEquals(View.GONE, videos.findViewById(R.id.layout_network).getVisibility());
    }

    @Test
    public void serverErrorIsShown() throws Exception {
        // With the server down the category request fails and the app shows a dialog.
        StubServer.stop();
        openCategory(0);
        Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // android.R.id.message is the message view of a standard AlertDialog.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.request_failed), message.getText().toString());
    }

    @Test
    public void tappedVideoPlaysAndIsAddedToAndRemovedFromFavourites() throws Exception {
        Activity videos = openCategory(0);
        waitForRows(videos, 10);
        // Clicks position 2 (the third video) with id 2 and no row view.
        list(videos).performItemClick(null, 2, 2);
        Intent opened = shadowOf(videos).getNextStartedActivity();
        // The started intent carries the tapped video's id under "VID".
        assertEquals("m03vid", opened.getStringExtra("VID"));
        Activity player = Launcher.start(opened);

        assertEquals("Morning Recital 3", ((Toolbar) player.findViewById(R.id.toolbar)).getTitle().toString());
        // The player loads the embed URL from R.string.video_embed_url with the video id appended.
        assertEquals(player.getString(R.string.video_embed_url) + "m03vid",
                shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());

        Toolbar toolbar = (Toolbar) player.findViewById(R.id.toolbar);
        assertEquals("Add to Favorites", toolbar.getMenu().findItem(R.id.action_favorite).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        // Lets the menu update posted by the action run before the title is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Remove from Favorites", toolbar.getMenu().findItem(R.id.action_favorite).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        ShadowLooper.idleMainLooper();
        // A second tap turns the title back to its first state.
        assertEquals("Add to Favorites", toolbar.getMenu().findItem(R.id.action_favorite).getTitle().toString());
    }
}
