/*
 * Screen that previews the input text in many font styles. Every text change regenerates the full
 * list from WordGenerator and refreshes the adapter. An empty field falls back to the sample
 * "Fancy Text", both at creation and after the user deletes everything. The input field is a
 * static shared with BackspaceClickListener and FontClearLongClickListener, which the close button
 * uses to delete one character per tap or clear everything on a long press. Resume, back
 * navigation and the animation ad rotation follow the same flow as the other screens here.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FontAdapter;
import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import generators.WordGenerator;

import listeners.FontAdClickListener;

import app.symbols.SymbolSheet;

public class VERSION_FontFragActivity extends AppCompatActivity implements TextWatcher {

    public RecyclerView fontsRecycler;
    public FontAdapter adapter;
    public ImageView closeButton;
    public WordGenerator fontGenerator;
    /**
     * Static so BackspaceClickListener and FontClearLongClickListener can reach the field. It holds
     * the field of the most recently created screen. It is null until onCreate assigns it.
     */
    public static EditText inputEditText;
    public long lastClickTime = 0;
    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> adQueue;
    public RelativeLayout animationAdLayout;
    public ImageView animationAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_font);
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), true, AdManager.SIZE_MEDIUM);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        // Built before the text watcher is attached, since onTextChanged calls it on every change.
        fontGenerator = new WordGenerator(this);
        closeButton = findViewById(R.id.closebtn);
        // The listener reads the static field only when tapped, and by then onCreate has assigned
        // it below.
        findViewById(R.id.symbols).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                inputEditText.requestFocus();
                SymbolSheet.showSymbolSheet(VERSION_FontFragActivity.this, inputEditText);
            }
        });

        fontsRecycler = findViewById(R.id.recycle_view_FF);
        fontsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Must be assigned before the watcher and the close-button listeners use it.
        inputEditText = findViewById(R.id.edit_text_FF);

        fontsRecycler.setHasFixedSize(true);
        adapter = new FontAdapter(this);
        fontsRecycler.setAdapter(adapter);

        inputEditText.requestFocus();
        // Registers this activity as watcher, so every edit, including those made by the
        // close-button listeners, regenerates the list.
        inputEditText.addTextChangedListener(this);
        // The field is empty on first creation and onTextChanged has not fired yet, so the list is
        // filled with the sample styles here.
        if (inputEditText.getText().toString().isEmpty()) {
            ArrayList<String> fonts = fontGenerator.generate("Fancy Text");
            // Replaces the adapter's items in place instead of building a new adapter.
            adapter.items.clear();
            adapter.items.addAll(fonts);
            adapter.notifyDataSetChanged();
        }

        // A tap deletes one trailing character, and a long press clears the field.
        closeButton.setOnClickListener(new BackspaceClickListener());
        closeButton.setOnLongClickListener(new FontClearLongClickListener());
    }

    @Override
    public final void onResume() {
        super.onResume();
        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        animationAdView = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // Same guard and four-item fill as the emoji screen, so a null or empty animaList hides
        // the area instead of looping.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);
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
            animationAdView.setOnClickListener(new FontAdClickListener(this));
            adQueue.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }

        // Passes true where the emoji and favourites screens pass false, and AdManager decides
        // what that flag changes.
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), true, AdManager.SIZE_MEDIUM);

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the whole field rather than the changed span, so every keystroke regenerates all
        // styles.
        String inputText = inputEditText.getText().toString();
        if (inputText.isEmpty()) {
            // For example, after a long press clears the field, the list shows the "Fancy Text"
            // styles instead of going empty.
            inputText = "Fancy Text";
        }
        ArrayList<String> fonts = fontGenerator.generate(inputText);
        adapter.items.clear();
        adapter.items.addAll(fonts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    /**
     * Back goes through AdManager's back ad, and finish runs only from its callback.
     */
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
