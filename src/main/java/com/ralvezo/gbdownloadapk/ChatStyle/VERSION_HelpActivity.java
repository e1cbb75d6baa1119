/*
 * Shows a help screen with a native ad, a back button and a rotating image ad. When
 * AnimationAdStatus is 1 and AdManager.animaList has items, onResume refreshes four shuffled ad
 * items; otherwise it hides the ad area. Both the back key and the back button go through
 * showBackAd, whose callback finishes the activity.
 */
package com.ralvezo.gbdownloadapk.ChatStyle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import listeners.HelpAdClickListener;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

public class VERSION_HelpActivity extends AppCompatActivity {
    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> remainingAds;
    public long timestamp = 0;
    public ImageView adImage;
    public RelativeLayout adLayout;

    @Override
    public final void onResume() {
        super.onResume();

        // Fresh lists on each resume, so nothing from an earlier visit is kept.
        adItems = new ArrayList();
        remainingAds = new ArrayList();
        adImage = findViewById(R.id.ivAnimationAd);
        adLayout = findViewById(R.id.llAnimationAd);
        if (AppConfig.getInt("AnimationAdStatus").intValue() == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            adLayout.setVisibility(View.VISIBLE);

            // With a single ad A the loop repeats it four times, giving A A A A; the non-empty
            // check above keeps it from looping forever.
            while (adItems.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    adItems.add(item);
                    if (adItems.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(adItems);
            remainingAds.addAll(adItems);

            Glide.with(this).load(adItems.get(0).appUrl).into(adImage);
            adImage.setOnClickListener(new HelpAdClickListener(this));
            // Index 0 is the item just loaded into adImage, so remainingAds holds the three not
            // yet shown.
            remainingAds.remove(0);
        } else {
            adLayout.setVisibility(View.GONE);
        }


        AdManager.getInstance(this).showNativeAdOnResume(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        AdManager.showBackAd(this, new ActionCallback() {
            public void callbackCall() {
                VERSION_HelpActivity.this.finish();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_help);

        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Delegates to onBackPressed so the button and the system back key take the same
                // ad path.
                VERSION_HelpActivity.this.onBackPressed();
            }
        });
    }
}
