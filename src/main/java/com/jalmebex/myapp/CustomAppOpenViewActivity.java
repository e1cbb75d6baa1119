/*
 * Full-screen custom app-open ad built from the static adData, which must hold a model before
 * launch because onCreate reads its name and image straight away. Tapping the background opens the
 * ad's link. Tapping continue clears the splash and ad flags, finishes, and runs adCallback once
 * if callbackPending is true. MyFileApp.adsDisabled stays true while this screen is up. Back
 * presses are ignored.
 */
package com.jalmebex.myapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdLaunchCallback;
import app.ads.AdManager;
import app.ads.CustomAdModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvezo.gbdownloadapk.R;

public class CustomAppOpenViewActivity extends AppCompatActivity {
    public LinearLayout backgroundLayout;
    public LinearLayout continueLayout;
    public ImageView adImage;
    public TextView titleView;

    /**
     * This class never assigns these, except for callbackPending, which goes back to false after
     * use. adData has to be non-null before onCreate runs.
     */
    public static CustomAdModel adData;
    public static Activity activity;
    public static AdLaunchCallback adCallback;
    public static Boolean callbackPending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_custom_appopen);

        backgroundLayout = findViewById(R.id.appOpen_bg);
        continueLayout = findViewById(R.id.ll_continue_app);
        ImageView appLogo = findViewById(R.id.iv_myapp_logo);
        titleView = findViewById(R.id.txt_myapp_name);
        adImage = findViewById(R.id.appOpenImg);

        titleView.setText(adData.name);

        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk, so showing
        // the same image again can skip the download.
        Glide.with(CustomAppOpenViewActivity.this)
            .load(adData.appOpenImage)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(adImage);

        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = adData.url;

                if (link.contains("http")) {
                    AdManager.getInstance(CustomAppOpenViewActivity.this).openCustomTab(CustomAppOpenViewActivity.this, adData.url);
                } else {
                    try {
                        // If no app handles market links, the exception is swallowed and the tap
                        // does nothing.
                        CustomAppOpenViewActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + link)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        });

        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAppOpenViewActivity.this.goBackToMain(adData);
            }
        });
        // Only goBackToMain sets this back to false; onDestroy resets only isSplashActive.
        MyFileApp.adsDisabled = true;
    }

    /**
     * Finishes first, then sends the splash dismissal at most once. Resetting callbackPending
     * stops a second tap from repeating it.
     */
    private void goBackToMain(CustomAdModel model) {
        MyFileApp.isSplashActive = false;
        MyFileApp.adsDisabled = false;
        finish();
        if (callbackPending) {
            adCallback.onAdLaunch();
            callbackPending = false;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is swallowed, so the continue control is this screen's own way out.
        return;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the splash flag even when the activity ends without a continue tap.
        MyFileApp.isSplashActive = false;
    }
}
