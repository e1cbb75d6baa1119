/*
 * Screen with ads around two actions: showing a help page and launching a floating shortcut
 * screen. On create and on each resume it shows a big native ad. On resume it may also show an
 * animation ad picked from a shuffled set of four items taken from AdManager.animaList. Back, the
 * back icon and info each run an AdManager ad flow first and only act inside its callback. The
 * floating button checks the overlay permission before opening the shortcut screen.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.ChatStyle.VERSION_HelpActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.version_floating.version_stylish.VERSION_FloatingStylishOpenShortCutActivity;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import listeners.BubbleAdClickListener;
import overlay.OverlayPermissionTask;

public class VERSION_BubbleFraActivity extends AppCompatActivity {
    /**
     * Both lists are rebuilt on every resume. shuffledAds holds four ads, and remainingAds holds
     * the same ads minus the one displayed.
     */
    public ArrayList<AdItem> shuffledAds, remainingAds;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastShownTime = 0;

    @Override
    public void onResume() {
        super.onResume();

        // Fresh lists discard whatever a previous resume put in them.
        shuffledAds = new ArrayList<>();
        remainingAds = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // The non-empty check matters because the fill loop below only grows from animaList items.
        // An empty list would leave it looping forever.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);
            // Fill the list with exactly four ads, cycling through animaList as often as needed
            while (shuffledAds.size() < 4) {
                // With three ads A, B, C, one pass adds A, B, C, then the outer loop runs again
                // and adds A before breaking, giving [A, B, C, A]. With a single ad it adds that
                // ad four times.
                for (AdItem adItem : AdManager.animaList) {
                    shuffledAds.add(adItem);
                    if (shuffledAds.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(shuffledAds);
            // The copy is taken after shuffling, so both lists share the same order before the
            // first item is dropped.
            remainingAds.addAll(shuffledAds);
            // get(0) cannot fail here because the fill loop guarantees four items.
            Glide.with(this).load(shuffledAds.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new BubbleAdClickListener(this));
            // remove first element
            remainingAds.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }
        // This runs whether or not the animation ad is shown.
        AdManager.getInstance(this).showNativeAdOnResume(this, (findViewById(R.id.native_container)), findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this);
        // finish sits inside the callback, so the activity closes only once AdManager invokes it.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById here and in onResume, which runs after
        // onCreate.
        setContentView(R.layout.version_fragment_bubble);


        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Reusing onBackPressed gives the back icon the same ad-then-finish path as the
                // system back action.
                onBackPressed();

            }

        });

        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                AdManager.showForwardAd(VERSION_BubbleFraActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        // The help screen opens only after the forward ad flow calls back.
                        startActivity(new Intent(VERSION_BubbleFraActivity.this, VERSION_HelpActivity.class));


                    }
                });


            }

        });

        findViewById(R.id.floatingbutton).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                if (!Settings.canDrawOverlays(VERSION_BubbleFraActivity.this)) {//if permission is not granted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // if not construct intent to request permission

                        if (!Settings.canDrawOverlays(VERSION_BubbleFraActivity.this)) {

                            // A "package:" Uri with this app's name opens the overlay settings
                            // page for this app.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + VERSION_BubbleFraActivity.this.getPackageName()));
                            // The request code 1234 tags the result of this settings screen.
                            VERSION_BubbleFraActivity.this.startActivityForResult(intent, 1234);
                            Handler handler = new Handler(Looper.myLooper());
                            // The task is posted on the current thread's looper and runs 200 ms
                            // after the settings screen is started.
                            handler.postDelayed(new OverlayPermissionTask(VERSION_BubbleFraActivity.this), 200L);
                        }
                    }
                } else {

                    // When the permission is already granted, the shortcut screen opens directly,
                    // with no ad shown first.
                    startActivity(new Intent(VERSION_BubbleFraActivity.this, VERSION_FloatingStylishOpenShortCutActivity.class));

                }

            }

        });

    }

}
