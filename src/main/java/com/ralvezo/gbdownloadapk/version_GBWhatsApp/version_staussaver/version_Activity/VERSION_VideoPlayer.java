/*
 * Plays one local video file full screen. onCreate reads a file path from the "link" extra, builds
 * a ProgressiveMediaSource over a file: URI, prepares the player and starts playback. A spinner
 * shows until the first playback state change. Pausing the activity only pauses playback, while
 * back and destroy stop and release the player. Back then closes the screen only when AdManager
 * invokes its callback.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ActionCallback;
import app.ads.AdManager;

import com.ralvezo.gbdownloadapk.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import java.io.File;

public class VERSION_VideoPlayer extends AppCompatActivity {

    public SimpleExoPlayer player;
    public PlayerView playerView;
    public ProgressBar progressBar;

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_video_player2);


        // Lets the layout extend behind the status bar while keeping insets stable; both blocks
        // run only on API 21 and newer, where these calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decor.setSystemUiVisibility(uiOptions);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so
            // the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }


        Intent intent = getIntent();
        // The caller must supply a file path here; a missing extra leaves ylink null, which the
        // File and URI steps below cannot take.
        String ylink = intent.getStringExtra("link");
        Log.d("videoLink",ylink);

        playerView = findViewById(R.id.player_view);

        progressBar = findViewById(R.id.progressBar_video_play);
        progressBar.setVisibility(View.VISIBLE);


        // The player is created once here and is stopped and released in onBackPressed or
        // onDestroy.
        player = new SimpleExoPlayer.Builder(this).build();

        playerView.setPlayer(player);

        String appname = getResources().getString(R.string.app_name);

        String appversion;

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appversion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Falls back to "?" so the user agent can still be built when the package lookup
            // fails.
            appversion = "?";
        }

        // The user agent is the app name, "/", the versionName or "?", then the Android release in
        // parentheses and a fixed player tag.
        String userAgent = appname + "/" + appversion + " (Linux;Android " + android.os.Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.14.0";
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

        // The extra is read as a file-system path: a value such as a web address would become a
        // file: URI with that text as its path, not a network source.
        Uri uri = Uri.fromFile(new File(ylink));

        MediaItem mediaItem = MediaItem.fromUri(uri);

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .createMediaSource(mediaItem);

        // Replaces the player's playlist with the single local media source.
        player.setMediaSource(mediaSource);
        // prepare begins loading the source; with playWhenReady set just after, playback starts as
        // soon as enough is buffered.
        player.prepare();


        player.setPlayWhenReady(true);

        // Only two callbacks act: errors are logged, and the state change hides the spinner. All other events are
        // ignored.
        player.addListener(new Player.Listener() {

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.d("show_error", error.toString());
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // Any state change hides the spinner, including a switch to buffering or to idle
                // after an error, so it does not wait for the ready state.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void onPause() {
        if (player != null) {
            // Only pauses; there is no onResume override, so playback stays paused when the user
            // returns.
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // Stops and releases the player before the back ad so the video is silent while the ad
        // shows; finish still waits for the callback.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        AdManager.getInstance(VERSION_VideoPlayer.this).showBackAd(
                this,
                new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        finish();
                    }
                });

    }

    @Override
    public final void onDestroy() {
        // Stops and releases the player on destruction, covering exits that never pass through
        // onBackPressed.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        super.onDestroy();
    }
}
