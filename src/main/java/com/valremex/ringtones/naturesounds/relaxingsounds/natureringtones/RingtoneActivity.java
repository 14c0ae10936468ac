/*
 * Shows the title, duration and color passed in the launching intent and toggles a single
 * MediaPlayer field between null and a newly created, playing player. Leaving the screen in
 * onPause releases that player.
 */
package com.valremex.ringtones.naturesounds.relaxingsounds.natureringtones;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One sound's screen: its title and duration on its row's color, and a button that plays it from
 * the start and stops it. The extras are the ones MainActivity.transferActivity puts.
 */
public class RingtoneActivity extends AppCompatActivity {
    private MediaPlayer mediaPlayer;
    private ImageButton playPause;
    private int ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        // getExtras is used without a null check, so the activity must be started with extras.
        // ringtone is a raw resource id that is later passed to MediaPlayer.create.
        Bundle bundle = getIntent().getExtras();
        ringtone = bundle.getInt("ringtone");
        findViewById(R.id.idRingtoneLayout).setBackgroundColor(bundle.getInt("color"));
        ((TextView) findViewById(R.id.idRingtoneTitle)).setText(bundle.getString("title"));
        ((TextView) findViewById(R.id.idRingtoneDuration)).setText(bundle.getString("duration"));

        playPause = findViewById(R.id.idPlayPause);
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playing state is read before stopRingtone releases the player. A tap while
                // the sound is playing only stops it. Any other tap, whether nothing has started
                // yet or the sound has finished, starts it again from the beginning.
                boolean wasPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
                stopRingtone();
                if (!wasPlaying) {
                    // A new player is created each time because stopRingtone has already released
                    // the old one.
                    mediaPlayer = MediaPlayer.create(RingtoneActivity.this, ringtone);
                    mediaPlayer.start();
                    playPause.setImageResource(android.R.drawable.ic_media_pause);
                }
            }
        });
    }

    private void stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Resets the icon even when no player existed, so stopRingtone always leaves the button
        // showing play.
        playPause.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the sound whenever the screen leaves the foreground. Nothing restarts it on
        // resume, so the user has to tap again.
        stopRingtone();
    }
}
