/*
 * Menu screen whose four buttons each open a different screen (home, favourites, bubbles, bio)
 * once AdManager.showForwardAd calls back. It shares the rotating image ad logic of the other
 * ChatStyle screens and shows a native ad at the big size in both onCreate and onResume. A back
 * press finishes the activity only from the showBackAd callback.
 */
package com.ralvezo.gbdownloadapk.ChatStyle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_MainActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_BubbleFraActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_FavouriteFraActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_HomeFraActivity;
import com.ralvezo.gbdownloadapk.R;

import listeners.MainButtonAdClickListener;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

public class VERSION_MainButtonActivity extends AppCompatActivity {
    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> remainingAds;
    public long timestamp = 0;
    public ImageView adImage;
    public RelativeLayout adLayout;

    /**
     * The four buttons are looked up in onCreate and stay null until it runs.
     */
    public ImageView homeButton;
    public ImageView bioButton;
    public ImageView favouriteButton;
    public ImageView bubbleButton;

    @Override
    public final void onResume() {
        super.onResume();

        adItems = new ArrayList();
        remainingAds = new ArrayList();
        adImage = findViewById(R.id.ivAnimationAd);
        adLayout = findViewById(R.id.llAnimationAd);
        // All three conditions must hold to show the ad area: the config flag equals 1, and
        // animaList is neither null nor empty. The emptiness test also keeps the fill loop from
        // spinning forever.
        if (AppConfig.getInt("AnimationAdStatus").intValue() == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            adLayout.setVisibility(View.VISIBLE);

            // With two ads A, B the passes add A, B, then A, B, giving four; with five ads only
            // the first four in list order are taken before shuffling.
            while (adItems.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    adItems.add(item);
                    if (adItems.size() >= 4) {
                        break;
                    }
                }
            }
            // Shuffling after the fill makes the displayed item a random one of the four
            // collected.
            Collections.shuffle(adItems);
            remainingAds.addAll(adItems);

            Glide.with(this).load(adItems.get(0).appUrl).into(adImage);
            adImage.setOnClickListener(new MainButtonAdClickListener(this));
            // remainingAds drops the displayed item and keeps the other three.
            remainingAds.remove(0);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // Uses SIZE_BIG, the same size as the onCreate call.
        AdManager.getInstance(this).showNativeAdOnResume(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        AdManager.showBackAd(this, new ActionCallback() {
            public void callbackCall() {
                // finish runs inside the callback, so the activity stays open until AdManager
                // calls it.
                finish();
            }
        });
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_main_button);

        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);


        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VERSION_MainButtonActivity.this.onBackPressed();
            }
        });


        homeButton = (ImageView) findViewById(R.id.home);
        bioButton = (ImageView) findViewById(R.id.bio);
        favouriteButton = (ImageView) findViewById(R.id.favourite);
        bubbleButton = (ImageView) findViewById(R.id.bubble);

        // All four buttons follow one pattern: a click asks for a forward ad, and the target
        // activity starts only inside the callback, with this activity as the Intent's context.
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.showForwardAd(VERSION_MainButtonActivity.this, new ActionCallback() {
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_MainButtonActivity.this, VERSION_HomeFraActivity.class));
                    }
                });
            }
        });

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.showForwardAd(VERSION_MainButtonActivity.this, new ActionCallback() {
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_MainButtonActivity.this, VERSION_FavouriteFraActivity.class));
                    }
                });
            }
        });

        bubbleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.showForwardAd(VERSION_MainButtonActivity.this, new ActionCallback() {
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_MainButtonActivity.this, VERSION_BubbleFraActivity.class));
                    }
                });
            }
        });

        bioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.showForwardAd(VERSION_MainButtonActivity.this, new ActionCallback() {
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_MainButtonActivity.this, VERSION_Bio_MainActivity.class));
                    }
                });
            }
        });
    }
}
