/*
 * Screen that lists the user's saved favourites, loaded once in onCreate from FavoritesStore into
 * a vertical list. A null or empty result shows the no-favourites text. The native ad is requested
 * only when at least one favourite exists, both on creation and on each resume. Each resume also
 * rebuilds the four-item animation ad rotation, and back navigation finishes the screen only after
 * AdManager's back-ad callback.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FavouriteAdapter;
import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import listeners.FavouriteAdClickListener;
import app.symbols.FavoritesStore;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

public class VERSION_FavouriteFraActivity extends AppCompatActivity {


    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> adQueue;
    public RelativeLayout animationAdLayout;
    public ImageView animationAdView;
    public FavoritesStore favouriteStore;
    /**
     * Raw list as returned by loadFavorites. It may be null, and every use below checks that
     * first.
     */
    public ArrayList favourites;
    public RecyclerView recyclerView;
    /**
     * Static, so it refers to the text view of the most recently created screen.
     */
    public static TextView noFavText;
    public long lastClickTime = 0;

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_favourite_lay);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        favouriteStore = new FavoritesStore();
        noFavText = findViewById(R.id.nofavtext);
        // Loaded only in onCreate and not reloaded on resume.
        favourites = favouriteStore.loadFavorites(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With a null result no adapter is attached and the list stays empty.
        if (favourites != null) {
            FavouriteAdapter favouriteAdapter = new FavouriteAdapter(this, favourites);
            recyclerView.setAdapter(favouriteAdapter);
        }
        // The text keeps the visibility the layout gives it and is only set visible here, never
        // hidden by this class.
        if (favourites == null || favourites.size() == 0) {
            noFavText.setVisibility(View.VISIBLE);
        }
        if (favourites != null && favourites.size() > 0) {
            AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container),
                    findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        animationAdView = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);

        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);

            // Same fill as the emoji screen. With a single ad A, each pass of the outer loop adds
            // A once, so four passes give [A, A, A, A].
            while (adItems.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    adItems.add(item);
                    if (adItems.size() >= 4) break;
                }
            }
            Collections.shuffle(adItems);

            adQueue.addAll(adItems);
            Glide.with(this)
                    .load(adItems.get(0).appUrl)
                    .into(animationAdView);
            animationAdView.setOnClickListener(new FavouriteAdClickListener(this));
            // Drops the displayed entry by index, leaving three entries queued.
            adQueue.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }

        // Uses the same non-empty condition as onCreate, so a screen without favourites never
        // shows the native ad.
        if (favourites != null && favourites.size() > 0) {
            AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container),
                    findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        }

    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
            @Override
            public final void callbackCall() {
                finish();
            }
        });
    }
}
