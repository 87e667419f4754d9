/*
 * Plays the video URL from the "VideoURL" extra full screen in an ExoPlayer bound to the layout's
 * PlayerView. The player is built and started in onCreate and released in onDestroy.
 */
package com.fendano.Unknown.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.fendano.Unknown.R;

/**
 * Plays a home screen video banner full screen, with the player's controls. The URL comes in the
 * "VideoURL" extra.
 */
public class VideoPlayer extends AppCompatActivity {

    SimpleExoPlayer player;
    PlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        playerView = findViewById(R.id.activity_video_player_player_view);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("VideoURL")));
        player.prepare();
        // Playback starts by itself as soon as prepare has buffered enough.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player frees its decoders and network resources; it cannot be used again
        // after this.
        player.release();
    }
}
