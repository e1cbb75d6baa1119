/*
 * Runs a text decoration screen: a vertical list of 99 preview rows that all echo whatever the
 * user types into one input field, or the placeholder "Preview text" when the field is empty.
 * onCreate builds the list and wires the adapter, the symbol sheet button, the text watcher and
 * the delete/clear button. onResume points the static editText at this instance again and rebuilds
 * a four-entry animation ad list. That static field is the state shared with DeleteClickListener
 * and ClearLongClickListener; it is set in onCreate and onResume and cleared in onDestroy only
 * while this instance still owns it. Back navigation from the arrow or the system goes through the
 * back ad before finish.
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

import com.ralvezo.gbdownloadapk.R;

import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.ActionCallback;
import app.adapter.DecorationAdapter;
import app.symbols.SymbolSheet;
import listener.AnimationAdClickListener;
import model.PreviewItem;

import java.util.ArrayList;
import java.util.Collections;

public class VERSION_DecorationFragActivity extends AppCompatActivity {

    public ImageView symbolsButton;
    /**
     * Filled in onCreate and handed to DecorationAdapter; the text watcher changes its items in
     * place, so the adapter and this list must stay the same object for edits to show up.
     */
    public final ArrayList<PreviewItem> previewItems = new ArrayList<>();
    public RecyclerView recyclerView;

    /**
     * Rebuilt on every onResume to hold exactly four entries drawn from AdManager.animaList, in
     * shuffled order, when animation ads are on.
     */
    public ArrayList<AdItem> animationAds;
    /**
     * Copy of animationAds without the entry shown first, so it holds three entries after a resume
     * with ads on, and stays empty when they are off.
     */
    public ArrayList<AdItem> remainingAds;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastClickTime = 0L;

    /**
     * Works as a backspace on tap and clears all text on long press, through the two listener
     * classes in this package.
     */
    public ImageView closeButton;
    /**
     * This is static so DeleteClickListener and ClearLongClickListener can reach it without a
     * reference to the activity. It holds the field from whichever instance was resumed last, so
     * both listeners act on that screen's input; it is let go when that screen is destroyed.
     */
    public static EditText editText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise find no views.
        setContentView(R.layout.version_fragment_decoration);

        // Requests a native ad into native_container, also passing native_space_img; onResume
        // makes the matching showNativeAdOnResume call with the same arguments.
        AdManager.getInstance(VERSION_DecorationFragActivity.this).showNativeAd(VERSION_DecorationFragActivity.this, this.findViewById(R.id.native_container), this.findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        // The back arrow calls onBackPressed rather than finish, so it passes through the back ad
        // exactly like the system back action.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onBackPressed();
            }
        });

        closeButton = findViewById(R.id.close22);

        symbolsButton = findViewById(R.id.symbolsdec);
                // Either branch leaves exactly 99 blank PreviewItem entries; clearing first in the
                // else branch keeps a list that already has entries from growing past 99.
                if (previewItems.isEmpty()) {
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
        } else {
            previewItems.clear();
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
            previewItems.add(new PreviewItem());
        }

        // The adapter holds previewItems itself, so later changes to those items appear once it is
        // notified.
        recyclerView = findViewById(R.id.recycle_view_DF);
        DecorationAdapter adapter = new DecorationAdapter(VERSION_DecorationFragActivity.this, previewItems);
        // LinearLayoutManager with the default orientation gives a single vertical column of
        // preview rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Assigned before the listeners are attached, since the symbol button and the text watcher
        // read this static field when they fire.
        editText = findViewById(R.id.edit_text_DF);
        // The symbol sheet receives the input field read at click time, not a copy taken here.
        symbolsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SymbolSheet.showSymbolSheet(VERSION_DecorationFragActivity.this, editText);
            }
        });

        // Only onTextChanged does work; the before and after hooks are required by TextWatcher and
        // left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text rather than only the changed span; an empty field
                // falls back to the placeholder so rows never render blank.
                String input = editText.getText().toString();
                if (input.isEmpty()) {
                    input = "Preview text";
                }
                // Every row gets the same string: typing "ab" sets all 99 items' text to "ab", and
                // deleting both characters resets them all to "Preview text".
                for (int i = 0; i < previewItems.size(); i++) {

                    previewItems.get(i).text = input;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A tap removes the last character; a long press empties the field, and since that
        // listener returns false, the tap handler may still run afterwards on the empty text,
        // where its length check makes it do nothing.
        closeButton.setOnClickListener(new DeleteClickListener());
        closeButton.setOnLongClickListener(new ClearLongClickListener());

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Points the static field at this instance's input again, so if another copy of the screen
        // was resumed in between, the delete and clear listeners act on this one once more.
        editText = findViewById(R.id.edit_text_DF);
        // Fresh lists on every resume drop whatever the previous visit had picked or removed.
        animationAds = new ArrayList<>();
        remainingAds = new ArrayList<>();

        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);

        // The animation ad row shows only when the config value is exactly 1 and animaList has
        // entries; the non-empty check also guards the fill loop below, which could never reach
        // four entries on an empty list.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);

            // Cycles through animaList until four entries exist, repeating items when it is short:
            // a list of a, b, c yields a, b, c, a, while a list of six yields only its first four.
            while (animationAds.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    animationAds.add(item);
                    if (animationAds.size() >= 4) break;
                }
            }

            // Shuffling before the copy keeps remainingAds in the same random order as
            // animationAds.
            Collections.shuffle(animationAds);
            remainingAds.addAll(animationAds);
            // Glide loads the appUrl image of the first shuffled entry, with the request tied to
            // this activity.
            com.bumptech.glide.Glide.with(VERSION_DecorationFragActivity.this)
                    .load(animationAds.get(0).appUrl)
                    .into(animationAdImage);
            animationAdImage.setOnClickListener(new AnimationAdClickListener(VERSION_DecorationFragActivity.this));
            // Drops the entry now on screen, leaving the other three in remainingAds in their
            // shuffled order.
            remainingAds.remove(0);
        } else {
            // Gone rather than invisible, so the row takes no space in the layout.
            animationAdLayout.setVisibility(View.GONE); //hide if animation ads are off or unavailable
        }

        // Runs on every resume, whether or not the animation ad row was shown.
        AdManager.getInstance(VERSION_DecorationFragActivity.this).showNativeAdOnResume(VERSION_DecorationFragActivity.this, this.findViewById(R.id.native_container), this.findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Compares by identity with this instance's own input view, so a static reference already
        // taken over by a later-resumed instance is left alone; otherwise clearing it stops the
        // static field from holding this destroyed screen's view.
        if (editText == findViewById(R.id.edit_text_DF)) editText = null;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called; the screen closes only when AdManager invokes this
        // callback, so both the back arrow and the system back action depend on that callback
        // running.
        AdManager.getInstance(VERSION_DecorationFragActivity.this).showBackAd(VERSION_DecorationFragActivity.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                VERSION_DecorationFragActivity.this.finish();
            }
        });
    }
}
