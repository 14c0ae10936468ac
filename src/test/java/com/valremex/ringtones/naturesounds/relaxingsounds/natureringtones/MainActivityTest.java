/*
 * Drives MainActivity and RingtoneActivity under Robolectric with faked media. setUp registers a
 * duration of n thousand ms for each raw sound and gives every MediaPlayer a fixed length. launch
 * makes AsyncTask work run inline and drains the main looper, so durations are measured and the
 * list is bound before a test looks. row lays out the RecyclerView before looking up a holder, and
 * the tests read the activities' private mediaPlayer field by reflection to inspect playback.
 */
package com.valremex.ringtones.naturesounds.relaxingsounds.natureringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the app as Robolectric launches it. The tests do the device's part for sound: sound n
 * (ns1 to ns70) is n seconds long.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The package name used both in android.resource URIs and in the store and share links that
     * the settings test expects.
     */
    private static final String PKG = "com.valremex.ringtones.naturesounds.relaxingsounds.natureringtones";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Each key is a URI ending in /raw/ and the resource id. The shadow returns the duration
        // only when the app queries the same data source, so this string has to match the form
        // MainActivity builds.
        for (int n = 1; n <= 70; n++) {
            ShadowMediaMetadataRetriever.addMetadata("android.resource://" + PKG + "/raw/" + raw(n),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(n * 1000));
        }
        // Every player reports a 5000 ms duration and a 0 ms preparation delay, so a created
        // player is prepared at once and can start without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /**
     * Looks up ns<n> by name at run time. getIdentifier gives 0 when no such raw resource exists.
     */
    private static int raw(int n) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier("ns" + n, "raw", PKG);
    }

    /**
     * The numeric-id URI form that the shadow records for a player made from a resource id, used
     * to check which sound a player holds.
     */
    private static DataSource sound(int n) {
        return DataSource.toDataSource("android.resource://" + PKG + "/" + raw(n));
    }

    private void launch() {
        // AsyncTask bodies run on the calling thread, so duration measurement finishes inside
        // setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains work posted to the main thread, such as onPostExecute results and the stub ad's
        // callbacks.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.idMenuRV);
    }

    private View row(int position) {
        RecyclerView list = list();
        // Without an explicit measure and layout the RecyclerView has no attached holders, and
        // findViewHolderForAdapterPosition returns null. The tests only touch the first three
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    private boolean showsPlaying(int position) {
        ImageButton button = row(position).findViewById(R.id.idPlayPause);
        // Robolectric records the resource id a drawable was created from, so the icon state is
        // checked without comparing bitmaps.
        return shadowOf(button.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_pause;
    }

    private MediaPlayer player() {
        // Reads MainActivity's private player by field name, so renaming that field breaks these
        // tests.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    @Test
    public void startHidesActionBarAndAddsBannerAndList() {
        launch();
        assertFalse(activity.getSupportActionBar().isShowing());
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        View banner = adContainer.getChildAt(0);
        // The banner must be the first child of ad_container, and its height must equal the
        // banner_height dimension in pixels.
        assertTrue(banner instanceof MaxAdView);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height),
                banner.getLayoutParams().height);
        assertNotNull(list().getAdapter());
    }

    @Test
    public void firstStartMeasuresDurationsAndStoresThem() {
        List<Runnable> background = new ArrayList<>();
        // Background work is queued rather than run, so the test can see the loading state: the
        // progress dialog is up and there is no adapter yet.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Loading", shadowOf(progress).getTitle());
        assertNull(list().getAdapter());

        // Running the queued work and then idling delivers the result on the main thread. That
        // closes the dialog, stores the 70 durations as JSON under the app_name key and binds the
        // list.
        background.forEach(Runnable::run);
        idle();
        assertFalse(progress.isShowing());
        String json = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(activity.getString(R.string.app_name), null);
        // Sound 1 lasts 1000 ms and formats as 00:01. Sound 70 lasts 70 s, which is 1 min 10 s,
        // and formats as 01:10.
        assertTrue(json.startsWith("[\"00:01\",\"00:02\","));
        assertTrue(json.endsWith(",\"01:10\"]"));
        assertEquals("00:01", ((TextView) row(0).findViewById(R.id.idRingtoneDuration)).getText().toString());
    }

    @Test
    public void laterStartReusesStoredDurations() {
        String[] stored = new String[70];
        Arrays.fill(stored, "09:09");
        // The "Nature Ringtones" literal must equal the app_name string the activity uses as its
        // key, or startup would measure again.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Nature Ringtones", new com.google.gson.Gson().toJson(stored)).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No dialog at all shows that the measuring step was skipped.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("09:09", ((TextView) row(1).findViewById(R.id.idRingtoneDuration)).getText().toString());
    }

    @Test
    public void timerConversionUsesHoursFromOneHour() {
        launch();
        // 125000 ms is 125 s, which is 2 min 5 s. 3599999 ms is just under an hour and its
        // leftover fraction is dropped, giving 59:59. 3600000 switches to the hour form, and
        // 3725000 ms is 1 h 2 min 5 s.
        assertEquals("02:05", activity.timerConversion(125000));
        assertEquals("59:59", activity.timerConversion(3599999));
        assertEquals("01:00:00", activity.timerConversion(3600000));
        assertEquals("01:02:05", activity.timerConversion(3725000));
    }

    @Test
    public void listShowsSeventyRowsWithTitleDurationAndColor() {
        launch();
        assertEquals(70, list().getAdapter().getItemCount());
        View row = row(0);
        assertEquals("Beautiful Nature Ringtone",
                ((TextView) row.findViewById(R.id.idRingtoneTitle)).getText().toString());
        assertEquals("00:01", ((TextView) row.findViewById(R.id.idRingtoneDuration)).getText().toString());
        // The row color is picked from the androidcolors array, and which entry is not fixed, so
        // only membership in the array is checked.
        int color = ((ColorDrawable) row.getBackground()).getColor();
        boolean known = false;
        for (int c : activity.getResources().getIntArray(R.array.androidcolors)) {
            known |= c == color;
        }
        assertTrue(known);
    }

    @Test
    public void playPausePlaysOneSoundAtATime() {
        launch();
        // The activity already holds a player before any tap. The first tap must release it (state
        // END) rather than reuse it.
        MediaPlayer unused = player();
        tap(0, R.id.idPlayPause);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(unused).getState());
        MediaPlayer first = player();
        assertTrue(first.isPlaying());
        assertEquals(sound(1), shadowOf(first).getDataSource());
        assertTrue(showsPlaying(0));

        // Tapping another row stops the first player and clears row 0's icon, so only one sound
        // plays at a time.
        tap(1, R.id.idPlayPause);
        assertFalse(first.isPlaying());
        assertTrue(player().isPlaying());
        assertEquals(sound(2), shadowOf(player()).getDataSource());
        assertFalse(showsPlaying(0));
        assertTrue(showsPlaying(1));

        // Tapping the playing row stops playback but leaves that player in the field. The next tap
        // on the row releases it and creates a new one.
        tap(1, R.id.idPlayPause);
        assertFalse(player().isPlaying());
        assertFalse(showsPlaying(1));

        MediaPlayer stopped = player();
        tap(1, R.id.idPlayPause);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
        assertTrue(player().isPlaying());
        // Pausing the activity pauses the player instead of releasing it and resets the row's
        // icon.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player()).getState());
        assertFalse(showsPlaying(1));

        MediaPlayer paused = player();
        // After resume, the next tap releases the paused player before starting another.
        controller.resume();
        tap(0, R.id.idPlayPause);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertTrue(player().isPlaying());
    }

    @Test
    public void nextOpensRingtoneScreenOnBothPaths() {
        launch();
        tap(2, R.id.idPlayPause);
        boolean direct = false;
        boolean afterAd = false;
        for (int i = 0; i < 200 && !(direct && afterAd); i++) {
            tap(2, R.id.idNext);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                direct = true;
            } else {
                // No intent yet means the ad path. Idling runs the stub's posted displayed and
                // hidden callbacks, after which the intent has been started.
                idle();
                intent = shadowOf(activity).getNextStartedActivity();
                afterAd = true;
                // The stub clears ready when the ad is shown, so being ready again means the app
                // loaded a fresh ad after it was shown.
                assertTrue(MaxManager.getInstance().getAd().isReady());
            }
            // Either path stops the sound that was started by tapping play on row 2.
            assertFalse(player().isPlaying());
            assertEquals(RingtoneActivity.class.getName(), intent.getComponent().getClassName());
            // For row 2, index is the adapter position, the raw id is ns3, and 00:03 matches sound
            // 3 lasting 3 s.
            assertEquals(2, intent.getIntExtra("index", -1));
            assertEquals("Nature Water Ringtone", intent.getStringExtra("title"));
            assertEquals(raw(3), intent.getIntExtra("ringtone", 0));
            assertEquals("00:03", intent.getStringExtra("duration"));
            assertEquals(((ColorDrawable) row(2).getBackground()).getColor(), intent.getIntExtra("color", 0));
        }
        assertTrue(direct && afterAd);
    }

    @Test
    public void ringtoneScreenShowsSoundAndPlaysIt() {
        // Starts RingtoneActivity directly with hand-built extras, without going through
        // MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingtoneActivity.class)
                .putExtra("title", "Forest Creek").putExtra("ringtone", raw(63))
                .putExtra("duration", "01:03").putExtra("color", 0xFF1565C0);
        ActivityController<RingtoneActivity> screen = Robolectric.buildActivity(RingtoneActivity.class, intent).setup();
        RingtoneActivity ringtone = screen.get();
        assertEquals("Forest Creek", ((TextView) ringtone.findViewById(R.id.idRingtoneTitle)).getText().toString());
        assertEquals("01:03", ((TextView) ringtone.findViewById(R.id.idRingtoneDuration)).getText().toString());
        assertEquals(0xFF1565C0, ((ColorDrawable) ringtone.findViewById(R.id.idRingtoneLayout).getBackground()).getColor());

        View button = ringtone.findViewById(R.id.idPlayPause);
        button.performClick();
        MediaPlayer player = ReflectionHelpers.getField(ringtone, "mediaPlayer");
        assertTrue(player.isPlaying());
        assertEquals(sound(63), shadowOf(player).getDataSource());
        // The second tap stops the player and releases it, so the field becomes null.
        button.performClick();
        assertFalse(player.isPlaying());
        assertNull(ReflectionHelpers.getField(ringtone, "mediaPlayer"));

        button.performClick();
        player = ReflectionHelpers.getField(ringtone, "mediaPlayer");
        // Pausing the screen must stop the player started by the third tap.
        screen.pause();
        assertFalse(player.isPlaying());
    }

    /**
     * Opens the settings dialog, taps one of its buttons and checks that every button closes the
     * dialog.
     */
    private void openSettings(int buttonId) {
        activity.findViewById(R.id.idSetting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsActionsStartIntentsAndCloseTheDialog() {
        launch();
        // Rate opens the store listing for this package. Share wraps a text/plain intent in a
        // chooser whose text ends with the listing path. Privacy opens the activity's
        // privacyPolicyURL field, and cancel starts nothing.
        openSettings(R.id.idLikeUs);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PKG, rate.getDataString());

        openSettings(R.id.idShareUs);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));

        openSettings(R.id.idPrivacyPolicy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(ReflectionHelpers.getField(activity, "privacyPolicyURL"), privacy.getDataString());

        openSettings(R.id.idSettingCanecl);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backShowsExitDialogWhoseNoStaysAndYesFinishes() {
        launch();
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative button must keep the activity running and the positive one must finish it.
        // idle runs any work the buttons post before the checks.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
