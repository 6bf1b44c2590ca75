/*
 * Checks the toolbar favourites action. With nothing saved it only shows a toast. Videos marked as
 * favourites from their own screens are later listed and reopen with their id, title and
 * thumbnail. tapFavourites presses the action on any screen's toolbar and returns the activity
 * that screen started, or null when none was started.
 */
package com.brivivel.madnivideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private static Intent tapFavourites(Activity screen) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void noFavouritesGiveTheMessageAndNoScreen() throws Exception {
        Activity home = Launcher.launch();
        assertNull(tapFavourites(home));
        assertEquals("No Favorite Videos Added!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesAddedWhileWatchingAreListedAndOpen() throws Exception {
        StubServer.start();
        Activity home = Launcher.launch();
        final Activity videos = Launcher.openRow(home, R.id.nav_opt_1, 1);
        final ListView videoList = (ListView) videos.findViewById(R.id.data_listView);
        // The video list is filled from the stub server on another thread, so the looper keeps
        // running until the adapter is set.
        Launcher.waitFor(() -> videoList.getAdapter() != null);
        // Two different rows are favourited, each from the video screen it opens; the favourites
        // list must then hold exactly those two.
        for (int row : new int[]{4, 0}) {
            videoList.performItemClick(null, row, row);
            // Starts the video screen that the row tap asked for and presses favourite on that
            // screen's toolbar.
            tapFavourites(Launcher.start(shadowOf(videos).getNextStartedActivity()));
        }

        Activity favourites = Launcher.start(tapFavourites(home));
        ListView list = (ListView) favourites.findViewById(R.id.data_listView);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("e01vid", opened.getStringExtra("VID"));
        assertEquals("Evening Recital 1", opened.getStringExtra("VTITLE"));
        assertEquals("http://localhost:18089/files/thumb_evening.png", opened.getStringExtra("VTHUMB"));
    }
}
