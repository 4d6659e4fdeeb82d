/*
 * Robolectric tests of the home screen: its buttons, banner, first-run notice, sound playback,
 * lifecycle release, navigation, share chooser and About menu. The app is started through the
 * manifest's launcher intent, so these tests also check which screen launches. Before each test,
 * knowMedia makes every media source acceptable and records each MediaPlayer in the static players
 * list, which NuclearActivityTest shares, so indexes follow creation order. Results are read from
 * Robolectric's records of started activities and the latest dialog.
 */
package com.rallerel.enne.fartsoundjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rate and share both use this link; the share text is messcomm, a newline, then this.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.rallerel.enne.fartsoundjoke";

    /** The players in the order the screen creates them; the host is told it knows every sound. */
    static final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void knowMedia() {
        // The list is static and the listener only appends, so it is cleared here; otherwise the
        // size checks of 13 would also count players from earlier tests.
        players.clear();
        // With an empty MediaInfo for every source, the shadow player accepts any sound resource
        // instead of rejecting an unregistered data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Runs as each player is built, so index i in players is the i-th player the screen
        // created, which the sound tests match against fartChoice.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER, as the launcher does. */
    private ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest rather than named, and home() casts
        // it, so a different launcher screen fails there.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and makes the window visible, so the first-run notice
        // is already showing when this returns.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private MainActivity home() throws Exception {
        return (MainActivity) launch().get();
    }

    /** Fills a menu as the action bar does and chooses its About item. */
    static Intent chooseAbout(Activity activity) {
        // The PopupMenu only provides an empty Menu, anchored on the decor view, for
        // onCreateOptionsMenu to fill.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        // findItem gives null if the menu has no About item; the activity must report the
        // selection as handled before its intent is read.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.about)));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeScreenWithButtonsAndLoadedBanner() throws Exception {
        MainActivity activity = home();
        assertNotNull(activity.findViewById(R.id.secondButton));
        assertNotNull(activity.findViewById(R.id.thirdButton));
        assertNotNull(activity.findViewById(R.id.imageButton));
        assertNotNull(activity.findViewById(R.id.shareButton));
        // The AdView stub sets a background only in loadAd, so a non-null background indicates the
        // screen requested an ad.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    private AlertDialog notice(Activity activity) {
        // Takes the most recent dialog and requires it to be showing, titled with the app name and
        // carrying the notice text.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.cookielaw_text), shadowOf(dialog).getMessage());
        return dialog;
    }

    private boolean firstRun(Activity activity) {
        // A missing key reads as true, so a fresh install counts as a first run.
        return activity.getSharedPreferences("localPreferences", Context.MODE_PRIVATE)
                .getBoolean("isFirstRun", true);
    }

    @Test
    public void noticeButtonStoresFlagAndNextStartShowsNoNotice() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        AlertDialog dialog = notice(controller.get());
        assertEquals(controller.get().getString(R.string.cookielaw_closetxt),
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs tasks the click posted to the main looper before the stored flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(firstRun(controller.get()));

        // Restarting without recreating runs onStart again; an unchanged latest dialog shows that
        // no new notice was built once the flag was false.
        controller.stop().start();
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void noticeLeftWithBackKeepsFlagAndShowsAgain() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        AlertDialog dialog = notice(controller.get());
        // Back cancels the dialog without its neutral button, so nothing clears the flag.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertTrue(firstRun(controller.get()));

        controller.stop().start();
        // A different dialog object shows that the restart built a new notice, since the flag is
        // still true.
        assertNotSame(dialog, notice(controller.get()));
    }

    @Test
    public void soundButtonPlaysTheChosenSoundAndScreenReleasesPlayers() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        MainActivity activity = (MainActivity) controller.get();
        // All 13 players are created during setup, before any press.
        assertEquals(13, players.size());
        activity.findViewById(R.id.secondButton).performClick();
        for (int i = 0; i < 13; i++) {
            // fartChoice is read after the click, because the activity sets it; only that one
            // player may be playing.
            assertEquals(i == activity.fartChoice, players.get(i).isPlaying());
        }
        // Player index maps to resource name: fartChoice 4 means raw resource "f5".
        int sound = activity.getResources().getIdentifier(
                "f" + (activity.fartChoice + 1), "raw", activity.getPackageName());
        assertEquals(sound, shadowOf(players.get(activity.fartChoice)).getSourceResId());
        assertReleasedOnDestroy(controller);
    }

    /** Destroys the screen and checks that each of its players was released. */
    static void assertReleasedOnDestroy(ActivityController<? extends Activity> controller) {
        // Runs the lifecycle in order; END is the shadow state a player reaches after release.
        controller.pause().stop().destroy();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void levelButtonOpensSecondScreen() throws Exception {
        MainActivity activity = home();
        activity.findViewById(R.id.thirdButton).performClick();
        assertEquals(NuclearActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateButtonViewsStorePage() throws Exception {
        MainActivity activity = home();
        activity.findViewById(R.id.imageButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    @Test
    public void shareButtonOffersMessageAndLinkInChooser() throws Exception {
        MainActivity activity = home();
        activity.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.objtxt), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.messcomm) + "\n" + STORE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuAboutOpensAbout() throws Exception {
        assertEquals(About.class.getName(), chooseAbout(home()).getComponent().getClassName());
    }
}
