/*
 * Shows a grid of fourteen emoticon categories and opens a detail screen for the tapped one,
 * alongside native and rotating image ads. onCreate builds the grid and the native ad. onResume
 * rebuilds the image ad list from AdManager every time the screen comes back. Going forward or
 * back passes through AdManager ad calls, and the next screen opens, or this one finishes, only
 * inside the callback handed to them.
 */
package com.ralvezo.gbdownloadapk.ChatStyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.adapter.GridIconAdapter;
import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import listeners.EmoticonAdClickListener;

public class VERSION_EmoticonGridActivity extends AppCompatActivity {
    public long timestamp = 0;
    public ImageView adImage;
    public RelativeLayout adLayout;

    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> remainingAds;
    public GridView gridView;
    /**
     * icons and labels are parallel arrays: the adapter receives both, and a tapped position
     * indexes labels and is sent on as "P", so both must keep the same length and order.
     */
    public int[] icons = {
            R.drawable.version_love, R.drawable.version_happy, R.drawable.version_music, R.drawable.version_animal, R.drawable.version_angry, R.drawable.version_sad, R.drawable.version_sleeping, R.drawable.version_excited, R.drawable.version_hungry, R.drawable.version_shy, R.drawable.version_other, R.drawable.version_kiss, R.drawable.version_smile, R.drawable.version_laugh
    };
    public String[] labels = {
            "Love",
            "Happy",
            "Music",
            "Animals",
            "Angry",
            "Sad",
            "Sleeping",
            "Excited",
            "Hungry",
            "Shy",
            "Other",
            "Kiss",
            "Smile",
            "Laugh"
    };

    @Override
    public final void onResume() {
        super.onResume();

        // Both lists are rebuilt on every resume, so nothing from an earlier visit carries over.
        adItems = new ArrayList();
        remainingAds = new ArrayList();
        adImage = findViewById(R.id.ivAnimationAd);
        adLayout = findViewById(R.id.llAnimationAd);
        // The non-empty check is what lets the fill loop below ever reach four items.
        if (AppConfig.getInt("AnimationAdStatus").intValue() == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            adLayout.setVisibility(View.VISIBLE);

            // Cycles through animaList until four items are collected, repeating entries when it
            // is short: with ads A, B, C the first pass adds A, B, C and the second adds A and
            // stops.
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

            // The first shuffled item is shown now and then dropped from remainingAds, which keeps
            // the other three.
            Glide.with(this).load(adItems.get(0).appUrl).into(adImage);
            adImage.setOnClickListener(new EmoticonAdClickListener(this));
            remainingAds.remove(0);
        } else {
            adLayout.setVisibility(View.GONE);
        }


        AdManager.getInstance(this).showNativeAdOnResume(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        // finish is called from the callback, so the activity stays open until AdManager invokes
        // it.
        AdManager.showBackAd(this, new ActionCallback() {
            public void callbackCall() {
                finish();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_emoticon_grid);


        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VERSION_EmoticonGridActivity.this.onBackPressed();
            }
        });
        this.gridView = (GridView) findViewById(R.id.simpleGridView);
        this.gridView.setAdapter(new GridIconAdapter(this, this.labels, this.icons));
        this.gridView.setOnItemClickListener(new EmoticonItemClickListener());
    }

    /**
     * Each tap asks for a forward ad first; position is final so the later callback still uses the
     * tapped index.
     */
    public final class EmoticonItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, final int position, long j) {
            AdManager.showForwardAd(VERSION_EmoticonGridActivity.this, new ActionCallback() {
                public void callbackCall() {
                    Intent intent = new Intent(VERSION_EmoticonGridActivity.this.getApplicationContext(), VERSION_EmoticonsActivity.class);
                    // The "image" extra carries the label text, not a drawable id, while "P"
                    // carries the index shared by both arrays.
                    intent.putExtra("image", VERSION_EmoticonGridActivity.this.labels[position]);
                    intent.putExtra("P", position);
                    VERSION_EmoticonGridActivity.this.startActivity(intent);
                }
            });
        }
    }
}
