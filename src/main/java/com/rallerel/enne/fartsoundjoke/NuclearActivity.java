/*
 * Runs the second sound screen. It loads a banner ad, prepares thirteen players for the s1 to s13
 * sounds and wires two buttons: one plays a random sound with extra weight on the last one, and
 * the other returns to the main screen. onCreate builds the players and listeners, onDestroy
 * releases the players through the mediaPlayers array, and the options menu opens the about
 * screen. The random listener uses the final local variables while cleanup uses the array, so a
 * sound added to one must also be added to the other.
 */
package com.rallerel.enne.fartsoundjoke;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class NuclearActivity extends ActionBarActivity {
    ImageButton nuclearBtn;
    ImageButton backBtn;

    /**
     * Set on each press of the sound button to the drawn value, from 0 to 16.
     */
    public int fartChoice;
    /**
     * Holds the same players as the locals in onCreate, s1 first, so that onDestroy can release
     * them.
     */
    private MediaPlayer[] mediaPlayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_nuclear);

        // Here the ad view is a local variable because nothing after onCreate uses it. One default
        // request is loaded per onCreate.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest2);

        nuclearBtn = (ImageButton) findViewById(R.id.nuclearButton);
        backBtn = (ImageButton) findViewById(R.id.backButton);

        // MediaPlayer.create returns a player that is already prepared, so the listener only has
        // to call start. It returns null for a sound it cannot load, which is why onDestroy checks
        // each entry.
        final MediaPlayer mediaPlayerS1 = MediaPlayer.create(this, R.raw.s1);
        final MediaPlayer mediaPlayerS2 = MediaPlayer.create(this, R.raw.s2);
        final MediaPlayer mediaPlayerS3 = MediaPlayer.create(this, R.raw.s3);
        final MediaPlayer mediaPlayerS4 = MediaPlayer.create(this, R.raw.s4);
        final MediaPlayer mediaPlayerS5 = MediaPlayer.create(this, R.raw.s5);
        final MediaPlayer mediaPlayerS6 = MediaPlayer.create(this, R.raw.s6);
        final MediaPlayer mediaPlayerS7 = MediaPlayer.create(this, R.raw.s7);
        final MediaPlayer mediaPlayerS8 = MediaPlayer.create(this, R.raw.s8);
        final MediaPlayer mediaPlayerS9 = MediaPlayer.create(this, R.raw.s9);
        final MediaPlayer mediaPlayerS10 = MediaPlayer.create(this, R.raw.s10);
        final MediaPlayer mediaPlayerS11 = MediaPlayer.create(this, R.raw.s11);
        final MediaPlayer mediaPlayerS12 = MediaPlayer.create(this, R.raw.s12);
        final MediaPlayer mediaPlayerS13 = MediaPlayer.create(this, R.raw.s13);
        mediaPlayers = new MediaPlayer[]{mediaPlayerS1, mediaPlayerS2, mediaPlayerS3, mediaPlayerS4,
                mediaPlayerS5, mediaPlayerS6, mediaPlayerS7, mediaPlayerS8, mediaPlayerS9,
                mediaPlayerS10, mediaPlayerS11, mediaPlayerS12, mediaPlayerS13};

        nuclearBtn.setOnClickListener(
                new ImageButton.OnClickListener() {
                    public void onClick(View v) {
                        Random randomGenerator = new Random();
                        // nextInt(17) returns 0 to 16. Values 0 to 11 each play one sound, while
                        // 12 to 16 all reach mediaPlayerS13. That sound therefore plays on 5 of 17
                        // presses on average and each other sound on 1 of 17. To change the
                        // weighting, adjust the bound and the branches together.
                        fartChoice = randomGenerator.nextInt(17);
                        // Calling start on a player that is still playing has no effect, so a
                        // quick repeat draw of that sound adds nothing. Once a sound has finished,
                        // start plays it again from the beginning.
                        if (fartChoice == 0){

                            mediaPlayerS1.start();
                        }else if (fartChoice == 1){

                            mediaPlayerS2.start();
                        }else if (fartChoice == 2){

                            mediaPlayerS3.start();
                        }else if (fartChoice == 3){

                            mediaPlayerS4.start();
                        }else if (fartChoice == 4){

                            mediaPlayerS5.start();
                        }else if (fartChoice == 5){

                            mediaPlayerS6.start();
                        }else if (fartChoice == 6){

                            mediaPlayerS7.start();
                        }else if (fartChoice == 7){

                            mediaPlayerS8.start();
                        }else  if (fartChoice == 8){

                            mediaPlayerS9.start();
                        }else if (fartChoice == 9){

                            mediaPlayerS10.start();
                        }else if (fartChoice == 10){

                            mediaPlayerS11.start();
                        }else if (fartChoice == 11){

                            mediaPlayerS12.start();
                        }else if (fartChoice == 12){

                            mediaPlayerS13.start();
                        }else {
                            // As a worked example, a draw of 14 fails every test from 0 to 12 and
                            // lands here, so it plays s13 exactly as a draw of 12 does.
                            mediaPlayerS13.start();
                        }
                    }
                }
        );

        backBtn.setOnClickListener(
                new ImageButton.OnClickListener() {
                    public void onClick(View v) {
                        // This returns to the MainActivity below and closes this screen, instead
                        // of stacking a new one. Its onStart runs again, so its first-run notice
                        // appears if that flag is still set.
                        Intent mainAtc = new Intent(NuclearActivity.this, MainActivity.class);
                        // CLEAR_TOP finishes every activity above the existing MainActivity,
                        // including this one, whose onDestroy then releases its players.
                        // SINGLE_TOP hands the intent to that existing MainActivity rather than
                        // recreating it, so its players and ad are kept; CLEAR_TOP alone would
                        // finish it and create a new one.
                        mainAtc.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainAtc);
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        // Each onCreate builds its own players, so this instance releases them when it goes.
        for (MediaPlayer mediaPlayer : mediaPlayers) {
            // Null entries are skipped, and a released player cannot be started again, so this
            // must run only when the screen is going away.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_nuclear must contain the about id for the handler below to open the about screen.
        getMenuInflater().inflate(R.menu.menu_nuclear, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The value starts as true so that the about item reports itself as handled, while any
        // other item falls through to the base class.
        boolean toReturn = true;
        switch (item.getItemId()) {
            case R.id.about:
                // The about screen opens above this one, so pressing back returns here with the
                // players still intact.
                startActivity(new Intent(NuclearActivity.this, About.class));
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
        }

        return toReturn;
    }

    /**
     * The public no-argument constructor lets the system recreate the fragment. onCreateView
     * inflates fragment_nuclear with attachToRoot false, which leaves attaching to the fragment
     * manager.
     */
    public static class AdFragment extends Fragment {
        public AdFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_nuclear, container, false);

            return rootView;
        }
    }

    /**
     * Follows the same pattern as AdFragment, but inflates activity_nuclear.
     */
    public static class PlaceholderFragment extends Fragment {
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.activity_nuclear, container, false);

            return rootView;
        }
    }
}
