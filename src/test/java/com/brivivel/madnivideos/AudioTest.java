/*
 * Checks the audio screen opened from the MP3 section's second row: what it plays, how the play
 * button toggles playback, that closing the screen releases the player, and how a load error is
 * reported. Before each test, media info is registered for the second track's URL, and a create
 * listener captures the shadow of every MediaPlayer the screen builds. Tests then read the player
 * field to inspect the real player's data source and state.
 */
package com.brivivel.madnivideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * The data source the screen is expected to set for MP3 row 1; it is compared by value with
     * the captured player's source.
     */
    private static final DataSource TRACK_2 = DataSource.toDataSource("http://localhost:18089/files/audio_2.wav");
    private ShadowMediaPlayer player;

    @Before
    public void secondTrackLoads() {
        // MediaInfo(60000, 0) describes a 60 s track whose preparation completes with no delay, so
        // playback can start right after launch.
        ShadowMediaPlayer.addMediaInfo(TRACK_2, new MediaInfo(60000, 0));
        // Each newly created player replaces the field, so it always holds the most recent one the
        // screen made.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer created, ShadowMediaPlayer shadow) {
                player = shadow;
            }
        });
    }

    /** Home screen, MP3 section, row 1 tapped: the intent of the screen that opens. */
    private static Intent tapSecondTrack() throws Exception {
        return Launcher.tapRow(Launcher.launch(), R.id.nav_opt_2, 1);
    }

    @Test
    public void tappedRowPlaysItsTrack() throws Exception {
        Activity screen = Launcher.start(tapSecondTrack());

        assertTrue(screen instanceof AudiosActivity);
        assertEquals("Sample Track Two", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(TRACK_2, player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        assertEquals("Pause", ((Button) screen.findViewById(R.id.btn_play)).getText().toString());
    }

    @Test
    public void playButtonPausesAndResumes() throws Exception {
        Button play = (Button) Launcher.start(tapSecondTrack()).findViewById(R.id.btn_play);

        play.performClick();
        assertEquals(State.PAUSED, player.getState());
        assertEquals("Play", play.getText().toString());
        play.performClick();
        assertEquals(State.STARTED, player.getState());
    }

    @Test
    public void closingTheScreenReleasesThePlayer() throws Exception {
        // Built here, not by Launcher, to drive the lifecycle that follows the back press.
        ActivityController<AudiosActivity> screen = Robolectric.buildActivity(AudiosActivity.class, tapSecondTrack()).setup();
        // Runs posted work so the player's preparation and start callbacks have finished before
        // back is pressed, as Launcher.start does for the other tests.
        ShadowLooper.idleMainLooper();

        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        // The back press only marks the activity as finishing; the controller has to drive pause,
        // stop and destroy for the screen's release code to run and leave the player in END.
        screen.pause().stop().destroy();
        assertEquals(State.END, player.getState());
    }

    @Test
    public void trackThatFailsToLoadShowsTheError() throws Exception {
        // A preparation delay of -1 means the track never finishes preparing, so the error
        // listener invoked by hand below is the only outcome.
        ShadowMediaPlayer.addMediaInfo(TRACK_2, new MediaInfo(60000, -1));
        Activity screen = Launcher.start(tapSecondTrack());

        player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    }
}
