/*
 * Shows one media item from MediaAdapter.items, chosen by the "Position" extra, as a still image,
 * an animated GIF, or a video with play/pause icons. A native ad and a strip of "animation ads"
 * sit alongside it. loadMedia picks the source by OS level: above Android 10 it uses the item's
 * content Uri, otherwise its file path. onCreate and onResume both call loadMedia, so on first
 * start it runs twice. onResume also rebuilds the animation-ad list from AdManager.animaList.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.version_acticity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import listeners.AnimationAdClickListener;
import app.cleaner.ui.MediaAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VERSION_MelmeRelSetupImageActivity extends AppCompatActivity {
    /**
     * Index into MediaAdapter.items. It stays 0 if the intent has never carried extras.
     */
    public int position;
    public VideoView videoView;
    public RelativeLayout videoContainer;
    public ImageView selectedImage;
    public ImageView playIcon, pauseIcon;
    public RelativeLayout vidIconView;


    /**
     * After onResume builds it, this list holds exactly four entries. remainingAnimationAds holds
     * the same four minus the one shown first.
     */
    public ArrayList<AdItem> animationAds;
    public ArrayList<AdItem> remainingAnimationAds;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastClickTime = 0L;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_whatsapp_cleaner_setup_image);

        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
        loadMedia();
    }

    @Override
    public final void onBackPressed() {
        // Finishing is deferred to the callback, so the activity closes only when AdManager's
        // back-ad flow calls callbackCall.
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
            public void callbackCall() {
                VERSION_MelmeRelSetupImageActivity.this.finish();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both lists are recreated on every resume, so picks from an earlier visit don't carry
        // over.
        animationAds = new ArrayList<>();
        remainingAnimationAds = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);

        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);

            // Cycles through animaList until four items are taken, repeating entries when it is
            // shorter: [A, B, C] gives A, B, C, A. The non-empty check above is what lets this
            // loop end.
            while (animationAds.size() < 4) {
                for (AdItem adItem : AdManager.animaList) {
                    animationAds.add(adItem);
                    if (animationAds.size() >= 4) {
                        break;
                    }
                }
            }

            // After shuffling, the first entry is shown and then removed from
            // remainingAnimationAds, leaving three there.
            Collections.shuffle(animationAds);
            remainingAnimationAds.addAll(animationAds);
            Glide.with(this).load(animationAds.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new AnimationAdClickListener(this));
            remainingAnimationAds.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }

        // Runs again on each resume, re-finding views, rereading the extra and rebinding every
        // listener.
        loadMedia();
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
    }

    public final void loadMedia() {
        selectedImage = this.findViewById(R.id.imgSetSelected);
        videoContainer = findViewById(R.id.videoView);
        videoView = findViewById(R.id.videoView1);
        playIcon = this.findViewById(R.id.playicon1);
        pauseIcon = this.findViewById(R.id.pauseicon);
        vidIconView = findViewById(R.id.vidiconview);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VERSION_MelmeRelSetupImageActivity.this.onBackPressed();
            }
        });

        // Without extras, position keeps whatever value it already had.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.position = bundle.getInt("Position");
        }
        String imageUrl;
        int osVersionCheck = Build.VERSION.SDK_INT;
        // Above API 29 (Q) the content Uri string is used, otherwise the raw file path. imageUrl
        // is only read in the mp4 branch.
        if (osVersionCheck > Build.VERSION_CODES.Q) {
            imageUrl = MediaAdapter.items.get(this.position).uri.toString();
        } else {
            imageUrl = MediaAdapter.items.get(this.position).path;
        }
        // The type is the text between the first and second dot of the name, matched
        // case-sensitively. So "a.JPG" and "a.b.jpg" (which gives "b") match no branch and nothing
        // is loaded; nor is it for a name with no dot.
        String[] fileType = MediaAdapter.items.get(this.position).name.split("\\.");
        // A name with no dot splits into one element and returns here, before any view changes.
        if (fileType.length < 2) return;
        if (fileType[1].equals("jpg") || fileType[1].equals("png") || fileType[1].equals("jpeg")) {

            // Same Uri-versus-path choice as above, applied to the Glide source.
            if (osVersionCheck > Build.VERSION_CODES.Q) {
                Uri uri = MediaAdapter.items.get(this.position).uri;
                Glide.with(this).load(uri).into(selectedImage);
                return;
            }
            File file = new File(MediaAdapter.items.get(this.position).path);
            Glide.with(this).load(file).into(selectedImage);
        } else if (fileType[1].equals("gif")) {
            // Requests are decoded as GIF
            if (osVersionCheck > Build.VERSION_CODES.Q) {
                // asGif makes Glide decode the file as an animated GIF instead of a single bitmap.
                Glide.with(this).asGif().load(MediaAdapter.items.get(this.position).uri).into(selectedImage);
                return;
            }
            Glide.with(this).asGif().load(new File(MediaAdapter.items.get(this.position).path)).into(selectedImage);
        } else if (fileType[1].equals("mp4")) {

            // Video hides the image view, shows the video container and starts playback at once,
            // so pause is the first icon shown.
            videoContainer.setVisibility(View.VISIBLE);
            selectedImage.setVisibility(View.GONE);
            videoView.setVideoPath(imageUrl);
            videoView.start();

            pauseIcon.setVisibility(View.VISIBLE);
            vidIconView.setVisibility(View.GONE);

            // When playback ends, the pause icon is swapped for play to match the stopped state.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    pauseIcon.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                }
            });

            // The pause and play handlers swap the two icons so only one of them is visible at a
            // time.
            pauseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pauseIcon.setVisibility(View.GONE);
                    videoView.pause();
                    playIcon.setVisibility(View.VISIBLE);
                }
            });

            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playIcon.setVisibility(View.GONE);
                    videoView.start();
                    pauseIcon.setVisibility(View.VISIBLE);
                }
            });

            // Each touch shows the icon overlay and posts a hide 3000 ms later. Several touches
            // post several hides, each firing 3 s after its own touch. Returning false leaves the
            // event to the VideoView's own handling.
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    vidIconView.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vidIconView.setVisibility(View.GONE);
                        }
                    }, 3000);

                    return false;
                }
            });

        } //mp4

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the icons change here, and only while the video container is showing.
        if (videoContainer.getVisibility() == View.VISIBLE) {
            pauseIcon.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
        }
    }
}
