/*
 * Checks the lyrics pager opened from the Lyrics section's second row. It starts on page 1, shows
 * that verse's heading and multi-line text, and shows the next verse when the page changes.
 */
package com.brivivel.madnivideos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

    private static String shown(ViewPager pager, int id) {
        // The page is fetched from the adapter at the current index and read through its view, so
        // it must already have been created and attached.
        LyricsFragment page = (LyricsFragment) ((com.brivivel.adapter.PagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void tappedVerseOpensThePagerOnItAndSwipingShowsTheNext() throws Exception {
        Activity lyrics = Launcher.openRow(Launcher.launch(), R.id.nav_opt_3, 1);
        ViewPager pager = (ViewPager) lyrics.findViewById(R.id.viewpager);

        assertEquals("Lyrics", ((Toolbar) lyrics.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Second Sample Verse", shown(pager, R.id.heading_txtv));
        assertEquals("Sample text of the second verse.\nIts second line.\nIts third line.", shown(pager, R.id.content_txtv));

        pager.setCurrentItem(2);
        // Running the looper lets the pager settle on page 2 before its text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Third Sample Verse", shown(pager, R.id.heading_txtv));
    }
}
