/*
 * Checks the home screen's first state and how it switches sections. The drawer starts open, with
 * four named sections and the first one checked. Choosing a section retitles the toolbar, replaces
 * the list rows and hides the favourite action. Tapping a row starts that section's screen with
 * the row's index.
 */
package com.brivivel.madnivideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static String row(ListView list, int position) {
        // Adapter items are cast to String; a row item of any other type would throw
        // ClassCastException.
        return (String) list.getAdapter().getItem(position);
    }

    @Test
    public void launcherShowsTheDrawerAndTheFirstSection() throws Exception {
        Activity home = Launcher.launch();
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        ListView list = (ListView) home.findViewById(R.id.data_listView);

        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(nav));
        String[] sections = {"Video Qawwalis", "MP3 Qawwalis", "Lyrics", "Wallpapers"};
        for (int i = 0; i < sections.length; i++)
            assertEquals(sections[i], nav.getMenu().getItem(i).getTitle().toString());
        assertTrue(nav.getMenu().getItem(0).isChecked());
        assertEquals("Video Qawwalis", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Morning Collection", row(list, 0));
    }

    @Test
    public void choosingASectionChangesTitleRowsAndFavouriteAction() throws Exception {
        Activity home = Launcher.launch();
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        ListView list = (ListView) home.findViewById(R.id.data_listView);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_favorite) != null);

        nav.getMenu().performIdentifierAction(R.id.nav_opt_4, 0);
        ShadowLooper.idleMainLooper();

        assertEquals("Wallpapers", toolbar.getTitle().toString());
        assertEquals("Blue Wallpapers", row(list, 0));
        assertEquals(2, list.getAdapter().getCount());
        // In the wallpaper section no toolbar action stays visible, including the favourite action
        // that was present before.
        assertFalse(toolbar.getMenu().hasVisibleItems());
    }

    @Test
    public void rowTapOpensTheSectionScreenWithItsIndex() throws Exception {
        // screens and items are parallel arrays: index i of each belongs to the same section.
        Class<?>[] screens = {VideosListActivity.class, AudiosActivity.class, LyricsPagerActivity.class, WallpapersActivity.class};
        int[] items = {R.id.nav_opt_1, R.id.nav_opt_2, R.id.nav_opt_3, R.id.nav_opt_4};
        Activity home = Launcher.launch();
        // Each tapRow consumes its started intent, so every pass checks only the screen that its
        // own tap opened.
        for (int section = 3; section >= 0; section--) {
            Intent opened = Launcher.tapRow(home, items[section], 1);
            assertEquals(screens[section].getName(), opened.getComponent().getClassName());
            // The default of -1 makes a missing INDEX extra fail the check instead of passing as
            // 0; row 1 must arrive as 1.
            assertEquals(1, opened.getIntExtra("INDEX", -1));
        }
    }
}
