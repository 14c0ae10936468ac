/*
 * Lists a fixed catalogue of 70 bundled audio clips in a one-column list, plays a preview of the
 * tapped row in one shared MediaPlayer, and opens RingtoneActivity with that clip's details. Five
 * lists run in parallel by position: titles, raw resource ids, formatted durations, row colors and
 * the MenuModel rows, so index i means the same clip in each. The titles and resource ids must be
 * filled before durations or rows are built. On the first launch, durations are read from each
 * clip's metadata on a background task and cached as JSON in SharedPreferences under the app-name
 * key; later launches read that cache and build the list at once. Ads run alongside: a banner at
 * load time, an interstitial on some "next" taps, and a second interstitial network on back before
 * the exit dialog.
 */
package com.valremex.ringtones.naturesounds.relaxingsounds.natureringtones;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    private RecyclerView menuRecyclerView;
    private MenuAdapter menuAdapter;
    private ArrayList<MenuModel> arrayList_menuModelList;
    /**
     * Display titles, in the same order as arrayList_ringtone.
     */
    private ArrayList<String> arrayList_ringtoneTitle;
    /**
     * Raw resource ids of the clips; position i here is position i in every other list.
     */
    private ArrayList<Integer> arrayList_ringtone;

    /**
     * The one preview player, replaced by a freshly created one on most taps in ringtonePlayer.
     */
    private MediaPlayer mediaPlayer;
    // track which MediaPlayer is playing
    private int mediaPlayerIndex = 0;
    /**
     * Durations as "mm:ss" or "hh:mm:ss" strings, either read from the preference cache or
     * computed by getMp3Duration.
     */
    private ArrayList<String> arrayList_mp3Duration;

    /**
     * One color per row, picked at random in initializeAdapter and not cached, so colors change
     * between launches.
     */
    private int[] randomAndroidColor;
    private SharedPreferences prefs;
    /**
     * Also used as the SharedPreferences key for the cached duration list.
     */
    private String APP_NAME;
    /**
     * Created only on the first launch, when durations have to be computed.
     */
    private ProgressDialog progress;
    private String privacyPolicyURL = "https://app-policy.example/";
    private StartAppAd startAppAd;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxManager maxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);

        // The same manager instance is read again in transferActivityWithAds via getAd(), so the
        // interstitial is created here before any tap can need it.
        maxManager = MaxManager.getInstance();
        maxManager.initializeMaxSdk(this);
        maxManager.createAd(this, this);

        APP_NAME = getString(R.string.app_name);

        menuRecyclerView = findViewById(R.id.idMenuRV);

        mediaPlayer = new MediaPlayer();
        arrayList_menuModelList = new ArrayList<>();

        showbannerAds();
        // Both lists must exist before initializeAdapter or getMp3Duration runs, since both index
        // into them.
        ringtoneTitle();
        ringtone();
        startappAdIntialize();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored key means an earlier run already saved the durations, so the list is built on
        // the main thread with no loading dialog.
        if (prefs.contains(APP_NAME)) {
            arrayList_mp3Duration = getArrayList(APP_NAME);
            initializeAdapter();
        } else {
            // The dialog is built before LoadData starts because its onPreExecute shows it. With
            // cancel off, neither back nor outside taps can close it during loading.
            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
            new LoadData().execute();
        }
    }

    /**
     * Builds the banner in code, full width and with a height from a dimension resource, adds it
     * to the ad container, and starts loading it.
     */
    private void showbannerAds() {
        MaxAdView adView = new MaxAdView(getString(R.string.max_banner_id), this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        ViewGroup rootView = findViewById(R.id.ad_container);
        rootView.addView(adView);
        adView.loadAd();
    }

    /**
     * Runs the duration scan off the main thread. onPostExecute runs back on the main thread, so
     * the adapter is built only after every duration exists.
     */
    public class LoadData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getMp3Duration();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.dismiss();
            initializeAdapter();
        }
    }

    /**
     * Builds the row colors, then the models, then the adapter, and wires the row callbacks. The
     * colors must be built before modelList, which reads randomAndroidColor[i].
     */
    private void initializeAdapter() {
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        randomAndroidColor = new int[arrayList_ringtone.size()];
        for (int i = 0; i < arrayList_ringtone.size(); i++) {
            // Each row draws from the color resource array with replacement, so two rows may share
            // a color.
            randomAndroidColor[i] = androidColors[new Random().nextInt(androidColors.length)];
        }
        modelList();
        // The adapter is created after modelList so it is given the filled list.
        menuAdapter = new MenuAdapter(this, arrayList_menuModelList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        menuRecyclerView.setLayoutManager(gridLayoutManager);
        menuRecyclerView.setAdapter(menuAdapter);
        // One Random is kept by the next-click listener and reused across taps.
        final Random random = new Random();

        menuAdapter.setCardPlayPauseClickListner(new MenuAdapter.CardPlayPauseClickListner() {
            @Override
            public void onCardPlayPauseClick(MenuModel model) {
                ringtonePlayer(model.getRingtonePosition());
                // The whole list is redrawn because ringtonePlayer may have cleared the playing
                // flag on rows other than the tapped one.
                menuAdapter.notifyDataSetChanged();
            }
        });
        menuAdapter.setCardNextClickListener(new MenuAdapter.CardNextClickListener() {
            @Override
            public void onCardNextClick(MenuModel model) {

                // nextInt(5) yields 0 to 4, and only 0 or 2 take the interstitial path, so about 2
                // taps in 5 try to show an ad before navigating.
                int randomNumber = random.nextInt(5);

                if (randomNumber == 0 || randomNumber == 2) {
                    transferActivityWithAds(model.getRingtonePosition());

                } else {
                    transferActivity(model.getRingtonePosition());

                }

            }
        });

    }

    /**
     * Order matters: title i belongs to resource i in ringtone(). Some titles repeat, such as
     * "Nature Ringtone" and "Nature Sms Ringtone", so rows are told apart by position, not by
     * title.
     */
    private void ringtoneTitle() {
        arrayList_ringtoneTitle = new ArrayList<>();

        arrayList_ringtoneTitle.add("Beautiful Nature Ringtone");
        arrayList_ringtoneTitle.add("Bird Nature Ringtone");
        arrayList_ringtoneTitle.add("Nature Water Ringtone");
        arrayList_ringtoneTitle.add("Relaxing Nature Sound");
        arrayList_ringtoneTitle.add("Sweet Nature Sound");
        arrayList_ringtoneTitle.add("Sound Of Nature");
        arrayList_ringtoneTitle.add("Nature Theme Music");
        arrayList_ringtoneTitle.add("Nature Morning");
        arrayList_ringtoneTitle.add("Human Nature");
        arrayList_ringtoneTitle.add("Nature Landscape");
        arrayList_ringtoneTitle.add("Feel Nature Ringtone");
        arrayList_ringtoneTitle.add("Nature Flute Ringtone");
        arrayList_ringtoneTitle.add("Nature Call Ringtone");
        arrayList_ringtoneTitle.add("Nature Bird Ringtone");
        arrayList_ringtoneTitle.add("Mother Nature Ringtone");
        arrayList_ringtoneTitle.add("Nature Relaxing Music");
        arrayList_ringtoneTitle.add("Nature Beauty Ringtone");
        arrayList_ringtoneTitle.add("Blackberry Nature Ringtone");
        arrayList_ringtoneTitle.add("Sms Nature Mix Ringtone");
        arrayList_ringtoneTitle.add("Nature Chat Ringtone");
        arrayList_ringtoneTitle.add("N8 Nature Ringtone");
        arrayList_ringtoneTitle.add("Nature Instrumental Forest");
        arrayList_ringtoneTitle.add("Nature Sms Ringtone");
        arrayList_ringtoneTitle.add("Nature Song Ringtone");
        arrayList_ringtoneTitle.add("Nature Sound Instrumental");
        arrayList_ringtoneTitle.add("Emes Nature Vibes");
        arrayList_ringtoneTitle.add("Chinese Nature Pleasant");
        arrayList_ringtoneTitle.add("3D Nature Ringtone");
        arrayList_ringtoneTitle.add("Nature Voice");
        arrayList_ringtoneTitle.add("Nature Ringtone");
        arrayList_ringtoneTitle.add("Nature Cool");
        arrayList_ringtoneTitle.add("Nature Feel Bgm");
        arrayList_ringtoneTitle.add("Nature Ringtone");
        arrayList_ringtoneTitle.add("Nature BGM Ringtone");
        arrayList_ringtoneTitle.add("Nature Sms Ringtone");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 2");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 3");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 4");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 5");
        arrayList_ringtoneTitle.add("Nature Rain Ringtone");
        arrayList_ringtoneTitle.add("Waterfall Ringtone");
        arrayList_ringtoneTitle.add("Natural Sea Sound");
        arrayList_ringtoneTitle.add("Natural Forest Sound");
        arrayList_ringtoneTitle.add("Natural Lake Sound");
        arrayList_ringtoneTitle.add("Classical Guitar");
        arrayList_ringtoneTitle.add("Nature Sea Waves");
        arrayList_ringtoneTitle.add("Nature Evening On The Pond");
        arrayList_ringtoneTitle.add("Ethereal Voices");
        arrayList_ringtoneTitle.add("Flute Ringtone");
        arrayList_ringtoneTitle.add("Soft Piano Loop");
        arrayList_ringtoneTitle.add("Relaxing Piano");
        arrayList_ringtoneTitle.add("Nature Calm Sea");
        arrayList_ringtoneTitle.add("Ultimate Relaxation");
        arrayList_ringtoneTitle.add("Nature Mountain Wind");
        arrayList_ringtoneTitle.add("Nature Summer Storm");
        arrayList_ringtoneTitle.add("Nature Galaxy Ringtone");
        arrayList_ringtoneTitle.add("Thunder Sound Ringtone");
        arrayList_ringtoneTitle.add("Natural Ambience");
        arrayList_ringtoneTitle.add("Wind Bells Ringtone");
        arrayList_ringtoneTitle.add("Rain On Grass");
        arrayList_ringtoneTitle.add("Wind Chimes Ringtone");
        arrayList_ringtoneTitle.add("Forest Creek");
        arrayList_ringtoneTitle.add("Ocean Seagulls");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 65");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 66");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 67");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 68");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 69");
        arrayList_ringtoneTitle.add("Nature Sound Ringtone 70");
    }

    /**
     * Resource ids in the order the titles were added; both lists hold 70 entries.
     */
    private void ringtone() {
        arrayList_ringtone = new ArrayList<>();

        arrayList_ringtone.add(R.raw.ns1);
        arrayList_ringtone.add(R.raw.ns2);
        arrayList_ringtone.add(R.raw.ns3);
        arrayList_ringtone.add(R.raw.ns4);
        arrayList_ringtone.add(R.raw.ns5);
        arrayList_ringtone.add(R.raw.ns6);
        arrayList_ringtone.add(R.raw.ns7);
        arrayList_ringtone.add(R.raw.ns8);
        arrayList_ringtone.add(R.raw.ns9);
        arrayList_ringtone.add(R.raw.ns10);
        arrayList_ringtone.add(R.raw.ns11);
        arrayList_ringtone.add(R.raw.ns12);
        arrayList_ringtone.add(R.raw.ns13);
        arrayList_ringtone.add(R.raw.ns14);
        arrayList_ringtone.add(R.raw.ns15);
        arrayList_ringtone.add(R.raw.ns16);
        arrayList_ringtone.add(R.raw.ns17);
        arrayList_ringtone.add(R.raw.ns18);
        arrayList_ringtone.add(R.raw.ns19);
        arrayList_ringtone.add(R.raw.ns20);
        arrayList_ringtone.add(R.raw.ns21);
        arrayList_ringtone.add(R.raw.ns22);
        arrayList_ringtone.add(R.raw.ns23);
        arrayList_ringtone.add(R.raw.ns24);
        arrayList_ringtone.add(R.raw.ns25);
        arrayList_ringtone.add(R.raw.ns26);
        arrayList_ringtone.add(R.raw.ns27);
        arrayList_ringtone.add(R.raw.ns28);
        arrayList_ringtone.add(R.raw.ns29);
        arrayList_ringtone.add(R.raw.ns30);
        arrayList_ringtone.add(R.raw.ns31);
        arrayList_ringtone.add(R.raw.ns32);
        arrayList_ringtone.add(R.raw.ns33);
        arrayList_ringtone.add(R.raw.ns34);
        arrayList_ringtone.add(R.raw.ns35);
        arrayList_ringtone.add(R.raw.ns36);
        arrayList_ringtone.add(R.raw.ns37);
        arrayList_ringtone.add(R.raw.ns38);
        arrayList_ringtone.add(R.raw.ns39);
        arrayList_ringtone.add(R.raw.ns40);
        arrayList_ringtone.add(R.raw.ns41);
        arrayList_ringtone.add(R.raw.ns42);
        arrayList_ringtone.add(R.raw.ns43);
        arrayList_ringtone.add(R.raw.ns44);
        arrayList_ringtone.add(R.raw.ns45);
        arrayList_ringtone.add(R.raw.ns46);
        arrayList_ringtone.add(R.raw.ns47);
        arrayList_ringtone.add(R.raw.ns48);
        arrayList_ringtone.add(R.raw.ns49);
        arrayList_ringtone.add(R.raw.ns50);
        arrayList_ringtone.add(R.raw.ns51);
        arrayList_ringtone.add(R.raw.ns52);
        arrayList_ringtone.add(R.raw.ns53);
        arrayList_ringtone.add(R.raw.ns54);
        arrayList_ringtone.add(R.raw.ns55);
        arrayList_ringtone.add(R.raw.ns56);
        arrayList_ringtone.add(R.raw.ns57);
        arrayList_ringtone.add(R.raw.ns58);
        arrayList_ringtone.add(R.raw.ns59);
        arrayList_ringtone.add(R.raw.ns60);
        arrayList_ringtone.add(R.raw.ns61);
        arrayList_ringtone.add(R.raw.ns62);
        arrayList_ringtone.add(R.raw.ns63);
        arrayList_ringtone.add(R.raw.ns64);
        arrayList_ringtone.add(R.raw.ns65);
        arrayList_ringtone.add(R.raw.ns66);
        arrayList_ringtone.add(R.raw.ns67);
        arrayList_ringtone.add(R.raw.ns68);
        arrayList_ringtone.add(R.raw.ns69);
        arrayList_ringtone.add(R.raw.ns70);
    }

    /**
     * Appends one model per clip with its title, not playing, its own index as ringtonePosition,
     * its duration string and its color. It needs arrayList_mp3Duration and randomAndroidColor to
     * hold at least as many entries as arrayList_ringtone.
     */
    private void modelList() {
        for (int i = 0; i < arrayList_ringtone.size(); i++) {

            arrayList_menuModelList.add(new MenuModel(arrayList_ringtoneTitle.get(i),
                    false,
                    i,
                    arrayList_mp3Duration.get(i),
                    randomAndroidColor[i]));

        }
    }

    /**
     * Picks one of four cases from whether the tapped row is the tracked row and whether the
     * player is playing. For example, with a fresh player and a first tap on row 3, the last
     * branch runs, the index becomes 3 and row 3 starts. A second tap on row 3 stops it. A third
     * tap recreates the player and starts row 3 from the beginning. Tapping row 5 while row 3
     * plays takes the first branch and switches to row 5.
     */
    private void ringtonePlayer(final int ringtonePosition) {
        // Only other rows are cleared here; the tapped row's own flag is left unchanged.
        for (int i = 0; i < arrayList_menuModelList.size(); i++) {
            if (i != ringtonePosition) {
                arrayList_menuModelList.get(i).setisPlaying(false);
            }
        }
        if (mediaPlayerIndex != ringtonePosition && mediaPlayer.isPlaying()) {

            mediaPlayerIndex = ringtonePosition;
            // Stop and release come before the replacement so the old clip does not keep sounding
            // and its player's resources are freed.
            mediaPlayer.stop();
            mediaPlayer.release();
            // MediaPlayer.create returns an already prepared player, which is why start can follow
            // without a prepare call.
            mediaPlayer = MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        } else if (mediaPlayerIndex == ringtonePosition && mediaPlayer.isPlaying()) {

            // After stop the player stays in the stopped state, so the next tap on this row takes
            // the following branch and recreates the player.
            mediaPlayer.stop();
        } else if (mediaPlayerIndex == ringtonePosition && !mediaPlayer.isPlaying()) {

            // Same row, not playing (stopped, paused in onPause, or never started). The old player
            // is released and a fresh one is created from the raw resource instead of resuming, so
            // playback restarts from the beginning.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        } else {

            // Different row with nothing playing: the index moves to the new row and the old player
            // is released before the new one starts.
            mediaPlayerIndex = ringtonePosition;
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        }

    }

    @Override
    public void onResume() {
        // Clears every row's playing flag whenever the screen returns, such as coming back from
        // RingtoneActivity, so no row shows as playing on return.
        super.onResume();

        if (arrayList_menuModelList != null) {
            for (int i = 0; i < arrayList_menuModelList.size(); i++) {
                arrayList_menuModelList.get(i).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused rather than stopped. isPlaying is then false, so a later tap on the
        // same row takes the recreate branch in ringtonePlayer and restarts from the beginning.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from LoadData.doInBackground. It reads each clip's duration in list order, then saves
     * the list so later launches take the cached path in onCreate.
     */
    private void getMp3Duration() {
        arrayList_mp3Duration = new ArrayList<>();

        for (int i = 0; i < arrayList_ringtone.size(); i++) {
            arrayList_mp3Duration.add(getRingtoneDuration(arrayList_ringtone.get(i)));
        }

        if (arrayList_mp3Duration.size() > 0) {
            saveArrayList(arrayList_mp3Duration, APP_NAME);
        }

    }

    private String getRingtoneDuration(int mp3) {
        // Addresses the clip by its numeric resource id inside this package, a form that
        // MediaMetadataRetriever accepts through setDataSource with a context.
        Uri uriMp3 = Uri.parse("android.resource://" + getPackageName() + "/raw/" + mp3);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(MainActivity.this, uriMp3);
        // The duration metadata is a string in milliseconds, parsed into a long before formatting.
        long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        String mp3Duration = timerConversion(duration);

        // From API 33, release() declares IOException.
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mp3Duration;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and adds the hour field only when it is
     * non-zero. For example, 125000 gives 0 h, 2 min and 5 s, so "02:05". 3725000 gives 1 h, 62 %
     * 60 = 2 min and 5 s, so "01:02:05". The int cast keeps values exact only up to
     * Integer.MAX_VALUE milliseconds.
     */
    public String timerConversion(long value) {

        String audioTime;

        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            audioTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            audioTime = String.format("%02d:%02d", mns, scs);
        }
        return audioTime;
    }

    /**
     * Stores the list as one JSON string under the key. apply writes to disk in the background, so
     * it does not block the calling thread.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * The TypeToken keeps the ArrayList<String> element type, which plain class literals lose to
     * erasure. onCreate calls this only after checking that the key exists.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Stops a playing preview before leaving, then passes the row's index, title, resource id,
     * duration and color in the extras. The color is passed so the next screen can use the same
     * color as the row.
     */
    private void transferActivity(int position) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            arrayList_menuModelList.get(position).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("title", arrayList_ringtoneTitle.get(position));
        bundle.putInt("ringtone", arrayList_ringtone.get(position));
        bundle.putString("duration", arrayList_mp3Duration.get(position));
        bundle.putInt("color", randomAndroidColor[position]);

        Intent intent = new Intent(MainActivity.this, RingtoneActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }


    /**
     * Navigation waits until the interstitial is closed, and the closed ad is then reloaded so the
     * next tap has one ready. With no ready ad, or one that fails to show, the next screen opens at
     * once.
     */
    private void transferActivityWithAds(final int position) {
        maxInterstitialAd = maxManager.getAd();
        if (maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    transferActivity(position);
                    maxInterstitialAd.loadAd();

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    transferActivity(position);
                }
            });
        } else {
            transferActivity(position);

        }

    }

    /**
     * The public (View) signature is the form an android:onClick layout attribute needs. The
     * dialog's window attributes are copied first, then widened to full width, centered and given
     * the dialog animation style.
     */
    public void settingClicked(View view) {
        final Dialog dialog = new Dialog(this);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.setting_dialog, null));
        dialog.show();
        // With cancel off, back presses and outside taps do not close the dialog; only the four
        // buttons below dismiss it.
        dialog.setCancelable(false);
        // The transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton likeUs = dialog.findViewById(R.id.idLikeUs);
        ImageButton shareUs = dialog.findViewById(R.id.idShareUs);
        ImageButton privacyPolicy = dialog.findViewById(R.id.idPrivacyPolicy);
        ImageButton caneclSetting = dialog.findViewById(R.id.idSettingCanecl);

        caneclSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        likeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the store listing for this package name and depends on
                // an installed app that handles that scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        // Share
        shareUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system share chooser with a plain-text store link built from this
                // package name.
                ShareCompat.IntentBuilder.from(MainActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                dialog.dismiss();
            }
        });

        // Privacy Policy
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the policy page in whatever app handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse(privacyPolicyURL);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                dialog.dismiss();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back never finishes directly; it goes through the StartApp interstitial, and every path
        // there ends at the exit dialog.
        showStartappInterstial();
    }

    /**
     * Yes finishes this activity and No only closes the dialog. Cancel is off, so back or outside
     * taps cannot dismiss the dialog without a choice.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.drawable.splashicon);
        builder.setMessage("Are you sure want to exit from app?");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    private void startappAdIntialize() {
        // The SDK is initialised with the app id, its splash ad is turned off, and consent is
        // recorded with the current time before the first ad is created.
        StartAppSDK.init(this, getString(R.string.startapp_Id));
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                false);
        startAppAd = new StartAppAd(this);
        // Loads the exit interstitial early so it may be ready by the time back is pressed.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // A failed load starts another load at once, without this listener.
                startAppAd.loadAd();
            }
        });
    }

    private void showStartappInterstial() {
        // The exit dialog is shown after the ad is hidden, when the ad fails to display, or at
        // once if no ad is ready. adDisplayed and adClicked do nothing, so the dialog waits for
        // one of the first two callbacks.
        if (startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showExitDialog();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    showExitDialog();
                }
            });
        } else {
            showExitDialog();
        }
    }

}
