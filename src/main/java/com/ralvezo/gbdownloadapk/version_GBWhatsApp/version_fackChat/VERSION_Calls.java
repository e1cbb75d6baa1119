/*
 * Runs a simulated call screen whose contact name comes from the launching intent and whose
 * picture comes either from an intent Uri or from a bitmap held statically by VERSION_UserChat. A
 * Handler-driven Runnable recomputes the elapsed time from SystemClock.uptimeMillis each second
 * and writes it as minutes and seconds. The end-call listener and onDestroy both remove that
 * Runnable from the Handler, which is the only thing that stops its self-reposting loop.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.gbdownloadapk.R;

import java.io.IOException;

import app.ads.ActionCallback;
import app.ads.AdManager;

/**
 * Simulated call screen: the duration timer starts in onCreate and stops when the end-call button
 * is pressed or the screen closes.
 */
public class VERSION_Calls extends androidx.appcompat.app.AppCompatActivity {
    public TextView timerText;
    public ImageView profileImage;
    public TextView nameText;

    public ImageView endCallButton;
    public LinearLayout speakerButton;
    public LinearLayout messageButton;
    public LinearLayout muteButton;
    public String contactName;
    /**
     * Built with no Looper argument, so it binds to the thread that constructs the activity (the
     * main thread), which lets the timer task update views directly.
     */
    public final Handler handler = new Handler();
    /**
     * startTime is the uptime base taken in onCreate; sessionElapsed is the span from that base to
     * the most recent tick.
     */
    public long startTime = 0L, sessionElapsed = 0L;
    /**
     * Added to sessionElapsed for display; only the end-call listener changes it, right before the
     * screen finishes.
     */
    public long accumulatedTime = 0L;
    /**
     * A single shared instance, so removeCallbacks can match the exact Runnable that was posted.
     */
    public final ElapsedTimerTask timerTask = new ElapsedTimerTask();

    @Override
    public void onBackPressed() {
        // The screen closes only when AdManager invokes this callback, not directly on the back
        // press.
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_calls);

        nameText = findViewById(R.id.txtname);
        nameText.setSelected(true);
        timerText = findViewById(R.id.txtTime);
        profileImage = findViewById(R.id.rlProfile);
        endCallButton = findViewById(R.id.imEndCall);
        speakerButton = findViewById(R.id.speaker);
        messageButton = findViewById(R.id.msg);
        muteButton = findViewById(R.id.mute);
        speakerButton.setOnClickListener(new SpeakerClickListener());
        messageButton.setOnClickListener(new MessageClickListener());
        muteButton.setOnClickListener(new MuteClickListener());
        // getExtras() returns null when the intent has no extras, so launching this screen without
        // extras throws a NullPointerException here.
        Uri mImageUri = getIntent().getExtras().getString("PROFILEPIC") != null ?
                Uri.parse(getIntent().getExtras().getString("PROFILEPIC"))
                : null;

        // ID 1 loads the picture from the passed Uri. Any other ID uses the bitmap held in
        // VERSION_UserChat.profileBitmap, or the default image when that is null.
        if (getIntent().getExtras().getInt("ID") == 1) {
            contactName = getIntent().getExtras().getString("NAME");
            if (mImageUri == null)
                profileImage.setImageResource(R.drawable.version_images);
            else {
                Bitmap bitmap = null;
                try {
                    // On IOException the bitmap stays null, and setImageBitmap(null) leaves the
                    // view empty instead of showing the default drawable.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                profileImage.setImageBitmap(bitmap);
            }
        } else {
            contactName = getIntent().getExtras().getString("NAME");
            Bitmap image = VERSION_UserChat.profileBitmap;
            if (image == null)
                profileImage.setImageResource(R.drawable.version_images);
            else
                profileImage.setImageBitmap(image);
        }

        nameText.setText(contactName);

        // uptimeMillis does not advance during deep sleep, so time spent asleep is not counted in
        // the displayed duration.
        startTime = SystemClock.uptimeMillis();
        // A delay of 0 queues the task right away; it then re-queues itself every second.
        handler.postDelayed(timerTask, 0);

        endCallButton.setOnClickListener(new EndCallClickListener());
    }

    @Override
    public void onDestroy() {
        // Back finishes without End call, so the timer stops here too.
        handler.removeCallbacks(timerTask);
        super.onDestroy();
    }

    // Updates the call duration label and reposts itself
    public final class ElapsedTimerTask implements Runnable {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            sessionElapsed = SystemClock.uptimeMillis() - startTime;
            // Example: accumulatedTime 0 and sessionElapsed 125400 give 125 seconds, shown as "02
            // : 05"; from 100 minutes upward the minutes field widens to three digits.
            int timeInSec = (int) ((accumulatedTime + sessionElapsed) / 1000);
            timerText.setText("" + String.format("%02d", timeInSec / 60) + " : "
                    + String.format("%02d", timeInSec % 60));
            handler.postDelayed(this, 1000);
        }
    }

    public final class EndCallClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Folds the last measured span into the running total before the task is removed, so
            // that total matches the last value shown.
            accumulatedTime += sessionElapsed;
            handler.removeCallbacks(timerTask);
            finish();
        }
    }

    public final class SpeakerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    public final class MuteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    public final class MessageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
