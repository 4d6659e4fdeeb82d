/*
 * Robolectric tests of the second screen: banner, buttons, sound playback, back navigation and the
 * About menu. It reuses MainActivityTest's media setup and static player list, so players again
 * holds the 13 players the screen creates, in order. The sound test presses the button many times
 * and checks that any choice above 12 plays the thirteenth player, with resource "s13".
 */
package com.rallerel.enne.fartsoundjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NuclearActivityTest {
    /**
     * The same static list object that knowMedia clears and the create listener fills.
     */
    private final List<MediaPlayer> players = MainActivityTest.players;

    @Before
    public void knowMedia() {
        // A new instance only runs the setup; the provider and listener it registers are static on
        // ShadowMediaPlayer.
        new MainActivityTest().knowMedia();
    }

    private NuclearActivity start() {
        return Robolectric.buildActivity(NuclearActivity.class).setup().get();
    }

    @Test
    public void secondScreenShowsButtonsAndLoadedBanner() {
        NuclearActivity activity = start();
        assertNotNull(activity.findViewById(R.id.nuclearButton));
        assertNotNull(activity.findViewById(R.id.backButton));
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void soundButtonPlaysChosenSoundAndThirteenthForTheTopFour() {
        ActivityController<NuclearActivity> controller =
                Robolectric.buildActivity(NuclearActivity.class).setup();
        NuclearActivity activity = controller.get();
        assertEquals(13, players.size());
        boolean topSeen = false;
        // Pressed repeatedly so that a choice above 12 occurs at least once; if none does, the
        // final topSeen assertion fails.
        for (int press = 0; press < 200; press++) {
            for (MediaPlayer player : players) {
                // Earlier presses leave players running, so they are paused first; afterwards
                // exactly one player should play.
                if (player.isPlaying()) player.pause();
            }
            activity.findViewById(R.id.nuclearButton).performClick();
            // Choices above 12 fall back to index 12: fartChoice 14 gives player 12 and resource
            // "s13", while fartChoice 3 gives player 3 and "s4".
            int played = Math.min(activity.fartChoice, 12);
            topSeen |= activity.fartChoice > 12;
            for (int i = 0; i < 13; i++) {
                assertEquals(i == played, players.get(i).isPlaying());
            }
            int sound = activity.getResources().getIdentifier(
                    "s" + (played + 1), "raw", activity.getPackageName());
            assertEquals(sound, shadowOf(players.get(played)).getSourceResId());
        }
        assertTrue(topSeen);
        MainActivityTest.assertReleasedOnDestroy(controller);
    }

    @Test
    public void backButtonReturnsToTheHomeScreenBelow() {
        NuclearActivity activity = start();
        activity.findViewById(R.id.backButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        int back = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking checks that both flags are set and lets other flags be present.
        assertEquals(back, intent.getFlags() & back);
    }

    @Test
    public void menuAboutOpensAbout() {
        assertEquals(About.class.getName(),
                MainActivityTest.chooseAbout(start()).getComponent().getClassName());
    }
}
