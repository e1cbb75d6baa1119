/*
 * Activity screen that lists number styles for typed text and places several ads around it.
 * onCreate sets up the layout, a native ad, the back button, a vertical list backed by a
 * StyleAdapter built from the number styles and the digit string, a text watcher on the input
 * field, and the delete button. Each onResume rebuilds the animated ad: it collects four items
 * from the ad manager's list, shuffles them, shows the first, and keeps the rest in a queue. Back
 * navigation goes through the ad manager, and the activity finishes only from its callback.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import style.StyleSource;

import java.util.ArrayList;
import java.util.Collections;

import listeners.NumberStyleAdClickListener;

import app.adapter.StyleAdapter;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

import app.symbols.StylishTextWatcher;

public class VERSION_NumberStyleFragActivity extends AppCompatActivity {


    /**
     * Passed to the adapter together with the number styles when the list is built.
     */
    public static String digits = "0123456789";
    /**
     * Static, so each new instance's onCreate replaces the adapter every instance of this class
     * sees.
     */
    public static StyleAdapter styleAdapter;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public EditText inputText;
    public long lastTapTime = 0;

    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public ArrayList<AdItem> animationAds;
    /**
     * After onResume, holds the shuffled ads minus the one currently displayed.
     */
    public ArrayList<AdItem> rotationQueue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.version_fragment_number_style);

        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        inputText = findViewById(R.id.inputtext_stylish);
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));  // VERTICAL
        styleAdapter = new StyleAdapter(this, StyleSource.NUMBER_STYLES, digits);
        recyclerView.setAdapter(styleAdapter);


        inputText.addTextChangedListener(new StylishTextWatcher());


        closeButton = findViewById(R.id.closebtn);



        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check keeps an empty field from calling delete(-1, 0).
                int length = inputText.getText().length();
                if (length > 0)
                    inputText.getText().delete(length - 1, length);
            }
        });

        closeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                inputText.getText().clear();
                // Returning false leaves the event unconsumed, so a click can still follow; it
                // finds empty text and deletes nothing.
                return false;
            }
        });


    }

    @Override
    public final void onResume() {
        super.onResume();

        // Recreated on every resume so items from earlier resumes do not pile up.
        animationAds = new ArrayList<>();
        rotationQueue = new ArrayList<>();
        animationAdImage = (ImageView) findViewById(R.id.ivAnimationAd);
        animationAdLayout = (RelativeLayout) findViewById(R.id.llAnimationAd);

        // The empty check also keeps the loop below from spinning forever, since an empty list
        // would never add anything.
        if (!AppConfig.getInt("AnimationAdStatus").equals(1) || AdManager.animaList == null || AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.GONE);
        } else {
            animationAdLayout.setVisibility(View.VISIBLE);

            // Cycle through the available ads until four are collected
            while (animationAds.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    animationAds.add(item);
                    if (animationAds.size() >= 4)
                        break;
                }
            }

            Collections.shuffle(animationAds);

            rotationQueue.addAll(animationAds);

            com.bumptech.glide.Glide.with(this).load(animationAds.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new NumberStyleAdClickListener(this));

            // The queue copies the shuffled order, so index 0 is the ad just loaded, leaving
            // three.
            rotationQueue.remove(0);
        }

        // Runs on every resume, whether or not the animated ad is shown.
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                // The activity closes only once the back-ad flow invokes this callback.
                finish();
            }
        });
    }
}
