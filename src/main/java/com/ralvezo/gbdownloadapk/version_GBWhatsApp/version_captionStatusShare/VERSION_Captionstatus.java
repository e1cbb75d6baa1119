/*
 * Shows a list of share-ready caption strings for one category, chosen by the launching intent's
 * integer extra "P", with native and rotating image ads around it. onCreate picks the string-array
 * resource and hands it to TextShareAdapter for the list view. onResume rebuilds a four-entry
 * image-ad queue from AdManager.animaList each time the screen returns and refreshes a medium
 * native ad. Back navigation, including the on-screen back icon, closes the screen only from the
 * back-ad callback.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_captionStatusShare;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.captions.CaptionStatusClickListener;
import app.captions.TextShareAdapter;
import app.uri.BaseActivity;

public class VERSION_Captionstatus extends BaseActivity {
    /**
     * Caption strings for the selected category, assigned once in onCreate before the adapter is
     * built.
     */
    public String[] myDataset;
    public ArrayList<AdItem> adList;
    public long lastTapTime = 0L;

    public ArrayList<AdItem> adCopyList;
    public RelativeLayout animationAdContainer;
    public ImageView animationAdImage;
    @Override
    public final void onResume() {
        super.onResume();

        adList = new ArrayList<>();
        adCopyList = new ArrayList<>();

        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdContainer = findViewById(R.id.llAnimationAd);

        // The loop below needs a non-empty animaList to reach four entries, and get(0) needs at
        // least one queued ad.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null&& !AdManager.animaList.isEmpty()) {
            animationAdContainer.setVisibility(View.VISIBLE);
            // Repeat the available animation ads until four are queued
            while (adList.size()<4){

                // Repeats the ads in order until four are queued: two ads X and Y give X, Y, X, Y
                // before the shuffle.
                for (AdItem item : AdManager.animaList) {
                    adList.add(item);
                    if (adList.size()>=4){
                        break;
                    }
                }


            }
            Collections.shuffle(adList);

            adCopyList.addAll(adList);

            Glide.with(this)
                    .load(adList.get(0).appUrl)
                    .into(animationAdImage);

            // Clicks on the ad image go to CaptionStatusClickListener, which receives this
            // activity.
            animationAdImage.setOnClickListener(new CaptionStatusClickListener(this));
            // adCopyList keeps the three ads queued behind the displayed one.
            adCopyList.remove(0);

        } else {
            animationAdContainer.setVisibility(View.GONE);
        }

        // Uses the medium native size here, the same as the onCreate call.
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.version_activity_captionstatus);
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        // A missing extra defaults to 0, the first category. Values 0 to 12 map in order to the
        // arrays below; for example, P=7 selects s_love. Any other value leaves myDataset null.
        int intExtra = getIntent().getIntExtra("P", 0);
        if (intExtra == 0) {
            this.myDataset = getResources().getStringArray(R.array.s_best);
        } else if (intExtra == 1) {
            this.myDataset = getResources().getStringArray(R.array.s_clever);
        } else if (intExtra == 2) {
            this.myDataset = getResources().getStringArray(R.array.s_cool);
        } else if (intExtra == 3) {
            this.myDataset = getResources().getStringArray(R.array.s_cute);
        } else if (intExtra == 4) {
            this.myDataset = getResources().getStringArray(R.array.s_fitness);
        } else if (intExtra == 5) {
            this.myDataset = getResources().getStringArray(R.array.s_funny);
        } else if (intExtra == 6) {
            this.myDataset = getResources().getStringArray(R.array.s_life);
        } else if (intExtra == 7) {
            this.myDataset = getResources().getStringArray(R.array.s_love);
        } else if (intExtra == 8) {
            this.myDataset = getResources().getStringArray(R.array.s_motivation);
        } else if (intExtra == 9) {
            this.myDataset = getResources().getStringArray(R.array.s_sad);
        } else if (intExtra == 10) {
            this.myDataset = getResources().getStringArray(R.array.s_savage);
        } else if (intExtra == 11) {
            this.myDataset = getResources().getStringArray(R.array.s_selfie);
        } else if (intExtra == 12) {
            this.myDataset = getResources().getStringArray(R.array.s_song);
        }
        ((ListView) findViewById(R.id.simpleListView)).setAdapter(new TextShareAdapter(getApplicationContext(), this.myDataset));
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        // finish is deferred to the ad callback, so the screen stays open until AdManager calls
        // back.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public final void callbackCall() {
                finish();
            }
        });
    }
}
