/*
 * Base for the stylish-text screens, drawing a shared frame around a subclass's layout. A subclass
 * calls setFrameContentView in onCreate, which sets the layout, shows the native ad and wires the
 * back arrow. onResume then relies on that layout for the animation-ad strip and the native-ad
 * views. The back arrow and the system back both pass through the back ad before finishing.
 */
package com.ralvezo.gbdownloadapk.ChatStyle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

/**
 * The frame that several stylish-text screens share: the back arrow and back ad, the animation-ad
 * strip on resume and the native ad.
 */
public class VERSION_StyleFrameActivity extends AppCompatActivity {
    public ArrayList<AdItem> adItems;
    /**
     * Time of the last accepted animation-ad tap on the elapsedRealtime clock; a tap at 5400 ms
     * after one accepted at 5000 ms is ignored.
     */
    public long lastClickTime = 0;

    public void setFrameContentView(int layout) {
        setContentView(layout);
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        adItems = new ArrayList<>();
        ImageView adImage = findViewById(R.id.ivAnimationAd);
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            findViewById(R.id.llAnimationAd).setVisibility(View.VISIBLE);
            // Repeats animaList until four items are held, and the non-empty check keeps this from
            // looping forever; items A, B, C give A, B, C, A before the shuffle.
            while (adItems.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    adItems.add(item);
                    if (adItems.size() >= 4) break;
                }
            }
            Collections.shuffle(adItems);
            Glide.with(this).load(adItems.get(0).appUrl).into(adImage);
            adImage.setOnClickListener(v -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
                lastClickTime = SystemClock.elapsedRealtime();
                try {
                    // Opens the shown item's appName as a URI; when no app can handle it, the tap
                    // does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adItems.get(0).appName)));
                } catch (ActivityNotFoundException ignored) {
                }
            });
        } else {
            findViewById(R.id.llAnimationAd).setVisibility(View.GONE);
        }
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public void onBackPressed() {
        AdManager.showBackAd(this, this::finish);
    }
}
