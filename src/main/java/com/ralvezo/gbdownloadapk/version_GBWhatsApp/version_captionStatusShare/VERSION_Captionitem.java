/*
 * Caption-category grid that opens the caption list for the tapped category. The category names
 * come from the caption_names string array. A tap runs the forward ad and, in its callback, starts
 * VERSION_Captionstatus with the position under extra "P". Like the other ad screens, onResume
 * rebuilds the four-item animation-ad strip and refreshes the native ad, and back goes through the
 * back ad.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_captionStatusShare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.captions.CaptionItemClickListener;
import app.captions.TextGridAdapter;
import app.uri.BaseActivity;

/**
 * The caption categories as a grid; a tap opens VERSION_Captionstatus on that category ("P").
 */
public class VERSION_Captionitem extends BaseActivity {
    /**
     * Rebuilt on every resume: animaList repeated up to four items and shuffled, with item 0 the
     * one shown.
     */
    public ArrayList<AdItem> adList;
    public long lastTapTime = 0L;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_activity_captionitem);
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        GridView grid = findViewById(R.id.simpleGridView);
        grid.setAdapter(new TextGridAdapter(this, getResources().getStringArray(R.array.caption_names)));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AdManager.showForwardAd(VERSION_Captionitem.this, new ActionCallback() {
                    public final void callbackCall() {
                        startActivity(new Intent(VERSION_Captionitem.this, VERSION_Captionstatus.class).putExtra("P", position));
                    }
                });
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        adList = new ArrayList<>();
        RelativeLayout animationAdContainer = findViewById(R.id.llAnimationAd);
        if (AppConfig.getInt("AnimationAdStatus") == 1 && !AdManager.animaList.isEmpty()) {
            animationAdContainer.setVisibility(View.VISIBLE);
            // Fills to exactly four by cycling the list; two items A, B give A, B, A, B before the
            // shuffle. The isEmpty check keeps the loop from running forever.
            while (adList.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    adList.add(item);
                    if (adList.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(adList);
            ImageView animationAdImage = findViewById(R.id.ivAnimationAd);
            Glide.with(this).load(adList.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new CaptionItemClickListener(this));
        } else {
            animationAdContainer.setVisibility(View.GONE);
        }
        // The native ad is refreshed on every resume, after the strip, whichever branch was taken.
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onBackPressed() {
        // finish runs as the back ad's callback, so the screen closes through the ad flow.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public final void callbackCall() {
                finish();
            }
        });
    }
}
