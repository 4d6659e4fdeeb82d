/*
 * Runs the main screen. It loads a banner ad, prepares thirteen sound players and wires four image
 * buttons: one plays a random sound, one opens the second sound screen, one opens the app's store
 * listing and one shares a text with that listing link. onCreate builds the players and listeners,
 * onStart shows a notice until the user acknowledges it, and onDestroy releases the players
 * through the mediaPlayers array. The options menu opens the about screen. The sound listener uses
 * the local player variables while cleanup uses the array, so both must list the same players.
 */
package com.rallerel.enne.fartsoundjoke;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends ActionBarActivity {
    ImageButton imageLevel2;
    ImageButton imageLevel3;
    ImageButton imageRate;
    ImageButton imageShare;

    private InterstitialAd interstitial;
    private AdView mAdView;

    /**
     * Set on each press of the sound button to the drawn index, from 0 to 12.
     */
    public int fartChoice;
    /**
     * Holds the same thirteen players as the locals in onCreate, f1 first, so that onDestroy can
     * reach them and release them.
     */
    private MediaPlayer[] mediaPlayers;

    @Override
    protected void onStart() {
        super.onStart();

        // MODE_PRIVATE limits the preferences file to this app. The flag defaults to true, so a
        // fresh install shows the notice.
        final SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);
        // onStart runs every time the screen becomes visible, including on return from the other
        // screens, so this check repeats until the flag is cleared.
        if (settings.getBoolean("isFirstRun", true)) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.app_name))
                    .setMessage(getString(R.string.cookielaw_text))
                    .setNeutralButton(getString(R.string.cookielaw_closetxt), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Only the neutral button clears the flag. If the dialog is dismissed
                            // another way, such as with the back key, the flag stays true and the
                            // notice appears again on the next onStart. commit writes
                            // synchronously.
                            settings.edit().putBoolean("isFirstRun", false).commit();
                        }
                    }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_main);

        // The banner gets one default request per onCreate, so each new instance of this activity
        // loads its own ad.
        mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest2 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest2);

        // These ids come from parent_main, so the lookups must follow setContentView.
        imageLevel2 = (ImageButton) findViewById(R.id.secondButton);
        imageLevel3 = (ImageButton) findViewById(R.id.thirdButton);
        imageRate = (ImageButton) findViewById(R.id.imageButton);
        imageShare = (ImageButton) findViewById(R.id.shareButton);

        // The players are built once per onCreate, reused on every press and released in onDestroy.
        // They are final so the anonymous listeners below can capture them.
        final MediaPlayer mediaPlayerf1 = MediaPlayer.create(this, R.raw.f1);
        final MediaPlayer mediaPlayerf2 = MediaPlayer.create(this, R.raw.f2);
        final MediaPlayer mediaPlayerf3 = MediaPlayer.create(this, R.raw.f3);
        final MediaPlayer mediaPlayerf4 = MediaPlayer.create(this, R.raw.f4);
        final MediaPlayer mediaPlayerf5 = MediaPlayer.create(this, R.raw.f5);
        final MediaPlayer mediaPlayerf6 = MediaPlayer.create(this, R.raw.f6);
        final MediaPlayer mediaPlayerf7 = MediaPlayer.create(this, R.raw.f7);
        final MediaPlayer mediaPlayerf8 = MediaPlayer.create(this, R.raw.f8);
        final MediaPlayer mediaPlayerf9 = MediaPlayer.create(this, R.raw.f9);
        final MediaPlayer mediaPlayerf10 = MediaPlayer.create(this, R.raw.f10);
        final MediaPlayer mediaPlayerf11 = MediaPlayer.create(this, R.raw.f11);
        final MediaPlayer mediaPlayerf12 = MediaPlayer.create(this, R.raw.f12);
        final MediaPlayer mediaPlayerf13 = MediaPlayer.create(this, R.raw.f13);
        // Array order matches the index order used by the random branches below, with
        // mediaPlayers[0] being f1. Adding a sound needs a new entry here, a new branch below and
        // a larger bound.
        mediaPlayers = new MediaPlayer[]{mediaPlayerf1, mediaPlayerf2, mediaPlayerf3, mediaPlayerf4,
                mediaPlayerf5, mediaPlayerf6, mediaPlayerf7, mediaPlayerf8, mediaPlayerf9,
                mediaPlayerf10, mediaPlayerf11, mediaPlayerf12, mediaPlayerf13};

        imageLevel2.setOnClickListener(
                new ImageButton.OnClickListener() {
                    public void onClick(View v) {
                        Random randomGenerator = new Random();
                        // nextInt(13) returns 0 to 12 with equal odds, and each value starts the
                        // player at the same position. For example, 0 plays f1 and 12 plays f13. A
                        // new Random is built on each press.
                        fartChoice = randomGenerator.nextInt(13);
                        // Calling start on a player that is still playing has no effect, so a
                        // repeat draw of that sound adds nothing. Once a sound has finished, start
                        // plays it again from the beginning.
                        if (fartChoice == 0){

                            mediaPlayerf1.start();
                        }else if (fartChoice == 1){

                            mediaPlayerf2.start();
                        }else if (fartChoice == 2){

                            mediaPlayerf3.start();
                        }else if (fartChoice == 3){

                            mediaPlayerf4.start();
                        }else if (fartChoice == 4){

                            mediaPlayerf5.start();
                        }else if (fartChoice == 5){

                            mediaPlayerf6.start();
                        }else if (fartChoice == 6){

                            mediaPlayerf7.start();
                        }else if (fartChoice == 7){

                            mediaPlayerf8.start();
                        }else  if (fartChoice == 8){

                            mediaPlayerf9.start();
                        }else if (fartChoice == 9){

                            mediaPlayerf10.start();
                        }else if (fartChoice == 10){

                            mediaPlayerf11.start();
                        }else if (fartChoice == 11){

                            mediaPlayerf12.start();
                        }else if (fartChoice == 12){

                            mediaPlayerf13.start();
                        }else {
                            mediaPlayerf1.start();
                        }
                    }
                }
        );

        imageLevel3.setOnClickListener(
                new ImageButton.OnClickListener() {
                    public void onClick(View v) {
                        // Opens the second sound screen above this one. This activity stays on the
                        // back stack, and its players stay allocated until it is destroyed.
                        Intent nuclearAtc = new Intent(MainActivity.this, NuclearActivity.class);
                        startActivity(nuclearAtc);
                    }
                }
        );

        imageRate.setOnClickListener(
                new ImageButton.OnClickListener() {
                    public void onClick(View v) {
                        // The store listing is opened as a web address with ACTION_VIEW, so the
                        // system picks which app handles it.
                        String myUrl = "https://play.google.com/store/apps/details?id=com.rallerel.enne.fartsoundjoke";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                    }
                }
        );

        imageShare.setOnClickListener(
                new ImageButton.OnClickListener() {
                    public void onClick(View v) {
                        // The message body and the chooser title both come from string resources,
                        // and the link is appended to the body below.
                        String messagecomm = getResources().getString(R.string.messcomm);
                        String linktxt = "https://play.google.com/store/apps/details?id=com.rallerel.enne.fartsoundjoke";
                        String objtxt = getResources().getString(R.string.objtxt);

                        String text = messagecomm + "\n" + linktxt; // Description of app plus Google Play link
                        Intent intent = new Intent();
                        // ACTION_SEND with the text/plain type lets any app that accepts plain
                        // text take the message. createChooser makes the picker appear every time
                        // instead of reusing a default app.
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        intent.setType("text/plain");
                        startActivity(Intent.createChooser(intent, objtxt)); /** Application Chooser Dialog Title */
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        // Each onCreate builds its own players, so this instance releases them when it goes.
        for (MediaPlayer mediaPlayer : mediaPlayers) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's items are added first, and then the base class decides the return value.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The value starts as true so that the about item reports itself as handled, while any
        // other item falls through to the base class.
        boolean toReturn = true;
        switch (item.getItemId()) {
            case R.id.about:
                startActivity(new Intent(MainActivity.this, About.class)); // Launch about page
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
        }

        return toReturn;
    }

    /**
     * Fragments need a public no-argument constructor so that the system can recreate them.
     * onCreateView inflates fragment_main with attachToRoot false, which leaves attaching to the
     * fragment manager; passing true would add the view twice.
     */
    public static class AdFragment extends Fragment {
        public AdFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);

            return rootView;
        }
    }

    /**
     * Follows the same pattern as AdFragment, but inflates activity_main.
     */
    public static class PlaceholderFragment extends Fragment {
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.activity_main, container, false);

            return rootView;
        }
    }
}
