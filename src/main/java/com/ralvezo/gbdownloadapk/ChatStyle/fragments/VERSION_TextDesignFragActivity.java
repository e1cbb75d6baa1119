/*
 * Shows a fixed, scrollable list of multi-line text-art strings. onCreate wraps each of thirteen
 * hard-coded strings in a StyleItem, in declaration order, and hands the list to TextListAdapter
 * on a vertical RecyclerView. A native ad is requested in onCreate and again on each onResume.
 * onResume also rebuilds a shuffled four-entry rotating ad list from AdManager.animaList and shows
 * its first entry. Back navigation runs through the ad manager's back-ad flow, and the activity
 * finishes only when that flow calls back.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

import app.adapter.TextListAdapter;
import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import listeners.BackButtonListener;
import listeners.TextDesignAnimationAdClickListener;
import model.StyleItem;

public class VERSION_TextDesignFragActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION;
    public long lastClickTime = 0;
    public ImageView animationImage;
    public RelativeLayout animationLayout;
    /**
     * Ad pool for the animation slot: four entries after onResume shows the block, filled by
     * cycling AdManager.animaList and then shuffled.
     */
    public ArrayList<AdItem> adList;
    /**
     * Same shuffled order as adList minus the first entry, which is already on screen; after
     * onResume it holds three items.
     */
    public ArrayList<AdItem> remainingAds;

    static {
        DEFAULT_POSITION = 0;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any findViewById call, since every view lookup below, including the
        // native-ad containers, resolves against this inflated layout.
        setContentView(com.ralvezo.gbdownloadapk.R.layout.version_fragment_text_design);
        // Requested right after the layout is set so the container views exist; onResume repeats
        // the request with the same arguments through showNativeAdOnResume.
        AdManager.getInstance(this).showNativeAd(this,
                findViewById(com.ralvezo.gbdownloadapk.R.id.native_container)
                , findViewById(com.ralvezo.gbdownloadapk.R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        ((ImageView) findViewById(com.ralvezo.gbdownloadapk.R.id.iv_back)).setOnClickListener(new BackButtonListener(this));

        RecyclerView listView = findViewById(com.ralvezo.gbdownloadapk.R.id.textdesignre);
        // false keeps the first item at the top.
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Raw list of StyleItem objects that becomes the adapter's data; arrayList2 only supplies
        // the text for it.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Each string becomes one list entry, with embedded newlines splitting it into rows; its
        // list position follows the order of these add calls.
        arrayList2.add("\u2580\u2588\u2588\u2580\u2500\u2584\u2588\u2588\u2588\u2584\u2500\u2580\u2588\u2588\u2500\u2588\u2588\u2580\u2588\u2588\u2580\u2580\u2588\n\u2500\u2588\u2588\u2500\u2588\u2588\u2588\u2500\u2588\u2588\u2588\u2500\u2588\u2588\u2500\u2588\u2588\u2500\u2588\u2588\u2584\u2588\n\u2500\u2588\u2588\u2500\u2580\u2588\u2588\u2584\u2588\u2588\u2580\u2500\u2580\u2588\u2584\u2588\u2580\u2500\u2588\u2588\u2580\u2588\n\u2584\u2588\u2588\u2584\u2584\u2588\u2580\u2580\u2580\u2500\u2500\u2500\u2500\u2500\u2580\u2500\u2500\u2584\u2588\u2588\u2584\u2584\u2588\n");
        arrayList2.add("\u2554\u2550\u2550\u2557\u2554\u2557 \u2661 \u2661 \u2661\n\u255a\u2557\u2554\u255d\u2551\u2551\u2554\u2550\u2566\u2566\u2566\u2554\u2557\n\u2554\u255d\u255a\u2557\u2551\u255a\u2563\u2551\u2551\u2551\u2551\u2554\u2563\n\u255a\u2550\u2550\u255d\u255a\u2550\u2569\u2550\u2569\u2550\u2569\u2550\u255d\n\u0b9c\u06de\u0b9c YOU \u0b9c\u06de\u0b9c");
        arrayList2.add("\u2554\u2550\u2550\u2557\n\u255a\u2557\u2554\u255d\n\u2554\u255d(\u00af`v\u00b4\u00af)\n\u255a\u2550\u2550`.\u00b8.[Y NAME]");
        arrayList2.add("\u2588\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2588\n\u2588\u2591\u2591\u2566\u2500\u2566\u2554\u2557\u2566\u2500\u2554\u2557\u2554\u2557\u2554\u2566\u2557\u2554\u2557\u2591\u2591\u2588\n\u2588\u2591\u2591\u2551\u2551\u2551\u2560\u2500\u2551\u2500\u2551\u2500\u2551\u2551\u2551\u2551\u2551\u2560\u2500\u2591\u2591\u2588\n\u2588\u2591\u2591\u255a\u2569\u255d\u255a\u255d\u255a\u255d\u255a\u255d\u255a\u255d\u2569\u2500\u2569\u255a\u255d\u2591\u2591\u2588\n\u2588\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2584\u2588");
        arrayList2.add("\u2554\u2550\u2550\u2557\u2665\n\u255a\u2557\u2554\u255d\u2665\n\u2554\u255d\u255a\u2557\u2665\n\u255a\u2550\u2550\u255d\u2665\n\u2554\u2557 \u2665\u10e6\u2665\u10e6\u2665\u10e6\u2665\n\u2551\u2551\u2554\u2550\u2566\u2566\u2566\u2554\u2557\n\u2551\u255a\u2563\u2551\u2551\u2551\u2551\u2554\u2563\n\u255a\u2550\u2569\u2550\u2569\u2550\u2569\u2550\u255d\n\u2554\u2557\u2554\u2557\u2665\n\u2551\u2551\u2551\u2551\u2665\n\u2551\u255a\u255d\u2551\u2665\n\u255a\u2550\u2550\u255d\u2665");
        arrayList2.add("\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\n\u2661\u250f\u2513\u2508\u256d\u2501\u2501\u256e\u2513\u250f\u2513\u2501\u2501\u2513\u2661\n\u2661\u2503\u2503\u2509\u2503\u256d\u256e\u2503\u2503\u2503\u2503\u250f\u2501\u251b\u2661\n\u2661\u2503\u2503\u2508\u2503\u2503\u2503\u2503\u2503\u2503\u2503\u2517\u2501\u2513\u2661\n\u2661\u2503\u2503\u2509\u2503\u2503\u2503\u2503\u2503\u2503\u2503\u250f\u2501\u251b\u2661\n\u2661\u2503\u2517\u2501\u2513\u2570\u256f\u2503\u2570\u256f\u2503\u2517\u2501\u2513\u2661\n\u2661\u2517\u2501\u2501\u251b\u2501\u2501\u256f\u2501\u2501\u256f\u2501\u2501\u251b\u2661\n\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661\u2661");
        arrayList2.add("\u2500\u2500\u2500\u2584\u2584\u2584\u2584\u2584\u2584\u2500\u2500\u2500\u2500\u2500\u2584\u2584\u2584\u2584\u2584\u2584\n\u2500\u2584\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2584\u2500\u2584\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2584\n\u2590\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u258c\n\u2588\u2588\u2588\u2588\u2588\u2588\u2554\u2550\u2566\u2550\u2566\u2550\u2566\u2550\u2566\u2550\u2557\u2588\u2588\u2588\u2588\u2588\u2588\n\u2588\u2588\u2588\u2588\u2588\u2588\u2551\u256c\u2551\u2569\u2563\u256c\u2551\u2560\u2563\u2569\u2563\u2588\u2588\u2588\u2588\u2588\u2588\n\u2590\u2588\u2588\u2588\u2588\u2588\u2551\u2554\u2569\u2550\u2569\u2569\u2569\u2550\u2569\u2550\u255d\u2588\u2588\u2588\u2588\u2588\u258c\n\u2500\u2580\u2588\u2588\u2588\u2588\u255a\u255d\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2580\n\u2500\u2500\u2500\u2580\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2580\n\u2500\u2500\u2500\u2500\u2500\u2580\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2580\n\u2500\u2500\u2500\u2500\u2500\u2500\u2580\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2580\n\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2580\u2588\u2588\u2588\u2580\n\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2580");
        arrayList2.add("\u00b8.\u2022\u00b0*\u201d\u02dc\u02dc\u201d*\u00b0\u2022.\u00b8\u2606 \u2605 \u2606\u00b8.\u2022\u00b0*\u201d\u02dc\u02dc\u201d*\u00b0\n\u2554\u2557\u2554\u2566\u2550\u2550\u2566\u2550\u2566\u2550\u2566\u2557\u2554\u2557 \u2605 \u2605 \n\u2551\u255a\u255d\u2551\u2550\u2550\u2551\u2550\u2551\u2550\u2551\u255a\u255d\u2551 \u2606\u00b8.\u2022\u00b0\n\u2551\u2554\u2557\u2551\u2554\u2557\u2551\u2554\u2563\u2554\u2569\u2557\u2554\u255d \u2605\n\u255a\u255d\u255a\u2569\u255d\u255a\u2569\u255d\u255a\u255d\u2550\u255a\u255d\u2605Birthday!\u2605");
        arrayList2.add("\u2554\u2550\u2566\u2566\u2566\u2550\u2550\u2566\u2550\u2550\u2566\u2566\u2550\u2550\u2566\u2550\u2550\u2566\u2566\u2566\u2550\u2557\n\u2551\u2554\u2569\u2569\u2569\u2550\u2550\u2569\u2550\u2550\u2569\u2569\u2550\u2550\u2569\u2550\u2550\u2569\u2569\u2569\u2557\u2551\n\u2551\u2551\u2554\u2566\u2566\u2566\u2550\u2566\u2557\u2554\u2550\u2566\u2550\u2550\u2566\u2550\u2550\u2566\u2550\u2557\u2551\u2551\n\u2551\u2551\u2551\u2551\u2551\u2551\u2550\u2563\u2551\u2551\u2554\u2563\u2554\u2557\u2551\u2551\u2551\u2551\u2550\u2563\u2551\u2551\n\u2551\u2551\u2551\u2551\u2551\u2551\u2550\u2563\u255a\u2563\u255a\u2563\u255a\u255d\u2551\u2551\u2551\u2551\u2550\u2563\u2551\u2551\n\u2551\u2551\u255a\u2550\u2550\u2569\u2550\u2569\u2550\u2569\u2550\u2569\u2550\u2550\u2569\u2569\u2569\u2569\u2550\u255d\u2551\u2551\n\u2551\u255a\u2566\u2566\u2566\u2550\u2550\u2566\u2550\u2550\u2566\u2566\u2550\u2550\u2566\u2550\u2550\u2566\u2566\u2566\u255d\u2551\n\u255a\u2550\u2569\u2569\u2569\u2550\u2550\u2569\u2550\u2550\u2569\u2569\u2550\u2550\u2569\u2550\u2550\u2569\u2569\u2569\u2550\u255d");
        arrayList2.add("\u256d\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u256e\n\u2503\u3000\u3000\u25cf \u2550\u2550\u3000    \u2503\n\u2503\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2503\n\u2503\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2503\n\u2503\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2503\n\u2503\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2503\n\u2503\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2503\n\u2503\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2503\n\u2503\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2503\n\u2503\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2503\n\u2503\u3000\u3000 \u3000O\u3000  \u3000  \u2503\n\u2570\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u256f");
        arrayList2.add("...............,\u00b4\u00af\u00ad\u00ad`,\n.........,\u00b4\u00af`,....\u00ad\u00ad/\n....../\u00af/.../..../\n..../../.../..../\u00ad\u00ad..,-----,\n../../.../....//\u00ad\u00ad\u00b4...........`.\n./../.../..../\u00ad\u00ad......../\u00b4\u00af\\....\\\n('.('..('....('....\u00ad\u00ad...|.....'._.'\n.\\.................\u00ad\u00ad...`\\.../\u00b4...)\n...\\...............\u00ad\u00ad......V...../\n.....\\.............\u00ad\u00ad............/\n.......`\u2022............\u00ad\u00ad.......\u2022\u00b4\n..........|.........\u00ad\u00ad........|\n........\u2593\u2592\u2592\u2592\u2592\u2592\u2592\u2592\u2593\n........\u2593\u2592\u2592\u2592\u2592\u2592\u2592\u2592\u2593");
        arrayList2.add("\u2572\u250f\u2501\u2533\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2513\u2572\u2572 \n\u2572\u2503\u25ef\u2503\u256d\u253b\u253b\u256e\u256d\u253b\u253b\u256e\u2503\u2572\u2572 \n\u2572\u2503\u256e\u2503\u2503\u256d\u256e\u2503\u2503\u256d\u256e\u2503\u2503\u2572\u2572 \n\u2572\u2503\u256f\u2503\u2517\u253b\u253b\u251b\u2517\u253b\u253b\u253b\u253b\u256e\u2572 \n\u2572\u2503\u25ef\u2503\u256d\u256e\u2570\u256f\u250f\u2501\u2501\u2501\u2533\u256f\u2572 \n\u2572\u2503\u256d\u2503\u2570\u250f\u2533\u2533\u2533\u2533\u2513\u25ef\u2503\u2572\u2572 \n\u2572\u2503\u2570\u2503\u25ef\u2570\u2517\u251b\u2517\u251b\u256f\u256d\u2503\u2572\u2572\n\n");
        arrayList2.add("\u2588\u2591\u2588\u2003\u2588\n\u2588\u2580\u2588\u2003\u2588");
        // Wraps the strings in order, so adapter position i matches the i-th add above; the cast
        // is needed because both lists are raw types.
        for (int i = 0; i < arrayList2.size(); i++) {
            arrayList.add(new StyleItem((String) arrayList2.get(i)));

        }
        // Set once in onCreate; the data list is not modified in this class after this point.
        listView.setAdapter(new TextListAdapter(arrayList, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fresh lists on each resume, so returning to the screen reshuffles and restarts the
        // rotation instead of adding to old entries.
        adList = new ArrayList<>();
        remainingAds = new ArrayList<>();
        animationImage = findViewById(com.ralvezo.gbdownloadapk.R.id.ivAnimationAd);
        animationLayout = findViewById(com.ralvezo.gbdownloadapk.R.id.llAnimationAd);
        // Needs the config flag equal to 1 and a non-null, non-empty source list; the emptiness
        // test is what keeps the fill loop below from running forever. If any condition fails, the
        // whole ad block is hidden.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationLayout.setVisibility(View.VISIBLE);
            // Fill up to four entries, repeating items when the source list is shorter
            while (adList.size() < 4) {
                for (AdItem adItem : AdManager.animaList) {
                    adList.add(adItem);
                    if (adList.size() >= 4) {
                        break;
                    }
                }
            }

            // The shuffle comes before the copy so both lists share one random order.
            Collections.shuffle(adList);
            remainingAds.addAll(adList);
            // Shows adList's first entry in the animation slot.
            Glide.with(this).load(adList.get(0).appUrl).into(animationImage);
            // The listener receives the activity itself, so it can reach the public adList,
            // remainingAds and animationImage fields.
            animationImage.setOnClickListener(new TextDesignAnimationAdClickListener(this));
            // Drops index 0 because that ad is now on screen, leaving the three not yet shown.
            remainingAds.remove(0);
        } else {
            animationLayout.setVisibility(View.GONE);
        }
        // Runs on every resume, even when the animation block is hidden.
        AdManager.getInstance(this).showNativeAdOnResume(this,
                findViewById(com.ralvezo.gbdownloadapk.R.id.native_container)
                , findViewById(com.ralvezo.gbdownloadapk.R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onBackPressed() {
        // finish is deferred to callbackCall, so the activity stays open until the ad manager
        // reports the back-ad flow done; the default back handling is never called.
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
            @Override
            public final void callbackCall() {
                VERSION_TextDesignFragActivity.this.finish();
            }
        });
    }
}
