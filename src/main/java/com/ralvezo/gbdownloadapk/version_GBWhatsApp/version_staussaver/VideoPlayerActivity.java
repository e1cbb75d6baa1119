/*
 * Full-screen player for one video whose URI string arrives in the PathVideo extra. Playback
 * starts at once, and the play and pause icons swap visibility so only one of them shows; the
 * completion listener switches back to the play icon. Touching the video reveals the controls
 * layout, and a Handler hides it three seconds later. Back navigation shows an ad before
 * finishing.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ActionCallback;
import app.ads.AdManager;

import com.ralvezo.gbdownloadapk.R;

public class VideoPlayerActivity extends AppCompatActivity {

    public ImageView pauseButton, playButton;
    public RelativeLayout controlsLayout;
    public VideoView videoView;
    /**
     * Created with the activity on the main thread, so the delayed hide runs on the UI thread and
     * may change views.
     */
    public final Handler hideHandler = new Handler();

    @Override
    public void onBackPressed() {
        // Finishing happens only in the callback handed to showBackAd.
        AdManager.getInstance(VideoPlayerActivity.this);
        AdManager.showBackAd(VideoPlayerActivity.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.version_activity_video_player);

        playButton = findViewById(R.id.playicon1);
        pauseButton = findViewById(R.id.pauseicon);
        controlsLayout = findViewById(R.id.vidiconview);
        videoView = findViewById(R.id.videoView);
        String videoUrl = getIntent().getStringExtra("PathVideo");
        // Any exception during setup is caught and printed; listeners after the failing step stay
        // unset, and the activity remains open.
        try {
            Uri parse = Uri.parse(videoUrl);
            videoView.setVideoURI(parse);
            videoView.start();
            // Starting state: controls hidden and the pause icon shown, because the video is
            // already playing.
            controlsLayout.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                }
            });


            pauseButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    pauseButton.setVisibility(View.GONE);
                    videoView.pause();
                    playButton.setVisibility(View.VISIBLE);
                }
            });

            playButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    playButton.setVisibility(View.GONE);
                    videoView.start();
                    pauseButton.setVisibility(View.VISIBLE);
                }
            });

            videoView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    controlsLayout.setVisibility(View.VISIBLE);
                    // Each touch drops the pending hide and posts a new one, so the controls
                    // hide 3 s after the latest touch.
                    hideHandler.removeCallbacksAndMessages(null);
                    hideHandler.postDelayed(new Runnable() {
                        public void run() {
                            controlsLayout.setVisibility(View.GONE);
                        }
                    }, 3000);
                    // Returning false leaves the touch unconsumed, so the VideoView's own handling
                    // still runs.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the icons change here, so on return the play icon shows and tapping it calls
     * videoView.start().
     */
    public void onPause() {
        super.onPause();
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }
}
