/*
 * Custom interstitial screen that shows adData's interstitial image and sends taps to a custom tab
 * or the market. Three cases lead to closeAndNotify: the close control, a missing adData, or any
 * exception while setting up views. closeAndNotify clears isAdDisplayed, finishes, and hands
 * control back through finishCallback or splashCallback. Back is ignored.
 */
package com.jalmebex.myapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ActionCallback;
import app.ads.AdLaunchCallback;
import app.ads.AdManager;
import app.ads.CustomAdModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvezo.gbdownloadapk.R;

public class CustomIntViewActivity extends AppCompatActivity {
    public ImageView interImage;
    public String packageName;
    /**
     * Static hand-off fields read by onCreate and closeAndNotify. This class never sets them,
     * apart from clearing finishCallback after use.
     */
    public static CustomAdModel adData;
    public static ActionCallback finishCallback;
    public static AdLaunchCallback splashCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_custom_inter);

        // With no ad model there is nothing to show, so the screen closes at once and still runs a
        // callback, letting the caller's flow move on.
        if (adData != null) {
            try {
                RelativeLayout adLayout = findViewById(R.id.int_bg);
                interImage = findViewById(R.id.intImage);
                LinearLayout closeLayout = findViewById(R.id.ImgClose);

                Glide.with(CustomIntViewActivity.this)
                    .load(adData.interstitialImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(interImage);

                packageName = adData.url;
                findViewById(R.id.int_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Re-read at tap time so the current adData.url is used. "http" links
                        // open in a custom tab, and anything else is treated as a market package
                        // id.
                        packageName = adData.url;
                        if (packageName.contains("http")) {
                            AdManager.openCustomTab(CustomIntViewActivity.this, adData.url);
                        } else {
                            try {
                                CustomIntViewActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    }
                });

                findViewById(R.id.ImgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeAndNotify();
                    }
                });
            } catch (Exception ex) {
                // Any exception thrown during setup, such as from a view lookup or the image
                // request, closes the ad instead of leaving the screen half set up.
                closeAndNotify();
            }
        } else {
            closeAndNotify();
        }
    }

    /**
     * finishCallback takes priority and is cleared after one use. splashCallback runs only when no
     * finishCallback is set, and is not cleared.
     */
    public final void closeAndNotify() {
        MyFileApp.isAdDisplayed = false;
        // finish comes before the callback, so whatever the callback starts runs while this
        // activity is already finishing.
        finish();
        if (finishCallback != null) {
            finishCallback.callbackCall();
            finishCallback = null;
        } else {
            if (splashCallback != null) {
                splashCallback.onAdLaunch();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is swallowed, so the screen ends only through the close control or the error paths
        // in onCreate.
        return;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Also cleared here, so the flag drops even if the activity is destroyed without going
        // through closeAndNotify.
        MyFileApp.isAdDisplayed = false;
    }
}
