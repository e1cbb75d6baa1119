/*
 * Screen that builds text from emoji. A five-column grid shows the strings of one resource array,
 * and tapping a cell appends that string to the input field. Selecting one of nine tabs swaps in a
 * new adapter over a different array, while the copy and clear buttons act on the field's whole
 * text. Each resume rebuilds a four-item rotation of animation ads from the shared AdManager list
 * and shows the first one. Back navigation goes through AdManager's back ad before the screen
 * finishes.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.adapter.SheetAdapter;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.listener.ChatOptionListener;
import actions.ChatActionHelper;
import listeners.EmojiAdClickListener;

/**
 * Acts as the item listener for the first adapter built in onCreate. Adapters built on tab
 * selection use their own anonymous listeners with the same append behaviour.
 */
public class VERSION_EmojiSheetFragActivity extends AppCompatActivity implements ChatOptionListener {

    public ImageView copyButton, closeButton;
    public RecyclerView stylesRecycler;
    public EditText inputText;
    public TabLayout tabLayout;
    /**
     * Strings currently shown in the grid. The whole array is replaced whenever a tab is selected.
     */
    public String[] emojiItems;
    /**
     * Reassigned on each tab switch, and the previous adapter is simply dropped from the
     * RecyclerView.
     */
    public SheetAdapter adapter;
    public long lastClickTime = 0;
    /**
     * Four ad entries, possibly with repeats, rebuilt on each resume in shuffled order.
     */
    public ArrayList<AdItem> adItems;
    /**
     * Copy of adItems without the entry already shown in the ad view.
     */
    public ArrayList<AdItem> adQueue;
    public RelativeLayout animationAdLayout;
    public ImageView animationAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.version_fragment_emoji_sheet);
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        copyButton = findViewById(R.id.copy);
        stylesRecycler = findViewById(R.id.rv_styles);
        inputText = findViewById(R.id.edittx);
        tabLayout = findViewById(R.id.tabScrollable);
        closeButton = findViewById(R.id.close22);

        // The grid starts on the same array that tab 0 loads, before any tab selection event has
        // fired.
        emojiItems = getResources().getStringArray(R.array.emoji_activity);
        stylesRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new SheetAdapter(emojiItems, this);
        stylesRecycler.setAdapter(adapter);

        // Only selection changes rebuild the grid. Reselecting the current tab does nothing
        // because onTabReselected is empty.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {

                // Each branch ties one fixed tab index to one array: 0 activity, 1 animals, 2
                // characters, 3 food, 4 object, 5 people, 6 symbols, 7 travel, 8 flag. All nine
                // checks run on every selection, so requireNonNull throws if the layout has fewer
                // than nine tabs.
                if (Objects.requireNonNull(tabLayout.getTabAt(0)).isSelected()) {
                    emojiItems = getResources().getStringArray(R.array.emoji_activity);
                    // A fresh listener is built for each adapter. It appends the tapped string at
                    // the end of the field, not at the cursor.
                    adapter = new SheetAdapter(emojiItems, new ChatOptionListener() {
                        @Override
                        public final void onItemClick(String item) {
                            inputText.getEditableText().append(item);
                        }
                    });
                    stylesRecycler.setAdapter(adapter);
                }
                if (Objects.requireNonNull(tabLayout.getTabAt(1)).isSelected()) {
                    emojiItems = getResources().getStringArray(R.array.emoji_animals);
                    adapter = new SheetAdapter(emojiItems, new ChatOptionListener() {
                        @Override
                        public final void onItemClick(String item) {
                            inputText.getEditableText().append(item);
                        }
                    });
                    stylesRecycler.setAdapter(adapter);
                }
                if (Objects.requireNonNull(tabLayout.getTabAt(2)).isSelected()) {
                    emojiItems = getResources().getStringArray(R.array.characters);
                    adapter = new SheetAdapter(emojiItems, new ChatOptionListener() {
                        @Override
                        public final void onItemClick(String item) {
                            inputText.getEditableText().append(item);
                        }
                    });
                    stylesRecycler.setAdapter(adapter);
                }
                if (Objects.requireNonNull(tabLayout.getTabAt(3)).isSelected()) {
                    emojiItems = getResources().getStringArray(R.array.emoji_food);
                    adapter = new SheetAdapter(emojiItems, new ChatOptionListener() {
                        @Override
                        public final void onItemClick(String item) {
                            inputText.getEditableText().append(item);
                        }
                    });
                    stylesRecycler.setAdapter(adapter);
                }
                if (Objects.requireNonNull(tabLayout.getTabAt(4)).isSelected()) {
                    emojiItems = getResources().getStringArray(R.array.emoji_object);
                    adapter = new SheetAdapter(emojiItems, new ChatOptionListener() {
                        @Override
                        public final void onItemClick(String item) {
                            inputText.getEditableText().append(item);
                        }
                    });
                    stylesRecycler.setAdapter(adapter);
                }

                //Smileys & People
                if (Objects.requireNonNull(tabLayout.getTabAt(5)).isSelected()) {
                    emojiItems = getResources().getStringArray(R.array.emoji_people);
                    adapter = new SheetAdapter(emojiItems, new ChatOptionListener() {
                        @Override
                        public final void onItemClick(String item) {
                            inputText.getEditableText().append(item);
                        }
                    });
                    stylesRecycler.setAdapter(adapter);
                }

                //Symbols
                if (Objects.requireNonNull(tabLayout.getTabAt(6)).isSelected()) {
                    emojiItems = getResources().getStringArray(R.array.symbols);
                    adapter = new SheetAdapter(emojiItems, new ChatOptionListener() {
                        @Override
                        public final void onItemClick(String item) {
                            inputText.getEditableText().append(item);
                        }
                    });
                    stylesRecycler.setAdapter(adapter);
                }

                //Transport & Map
                if (Objects.requireNonNull(tabLayout.getTabAt(7)).isSelected()) {
                    emojiItems = getResources().getStringArray(R.array.emoji_travel);
                    adapter = new SheetAdapter(emojiItems, new ChatOptionListener() {
                        @Override
                        public final void onItemClick(String item) {
                            inputText.getEditableText().append(item);
                        }
                    });
                    stylesRecycler.setAdapter(adapter);
                }

                //Flags
                if (Objects.requireNonNull(tabLayout.getTabAt(8)).isSelected()) {
                    emojiItems = getResources().getStringArray(R.array.emoji_flag);
                    adapter = new SheetAdapter(emojiItems, new ChatOptionListener() {
                        @Override
                        public final void onItemClick(String item) {
                            inputText.getEditableText().append(item);
                        }
                    });
                    stylesRecycler.setAdapter(adapter);
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Passes the field's entire current text to ChatActionHelper for copying.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                new ChatActionHelper(1, VERSION_EmojiSheetFragActivity.this).copyText(inputText.getText().toString());
            }
        });
        // Clears the whole field in one tap, unlike the font screen's close button, which deletes
        // one character per tap.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                inputText.getText().clear();
            }
        });

    }


    @Override
    public final void onResume() {
        super.onResume();
        // The lists are recreated on each resume, so ads from a previous visit never carry over.
        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        animationAdView = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);

        // The switch must equal 1 and the shared list must be non-null and non-empty. The
        // non-empty check also keeps the fill loop below from spinning forever.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);

            // Cycles through animaList until four entries exist. With three ads A, B, C, the first
            // pass adds A, B, C and the second adds A and breaks, giving four items with A twice.
            while (adItems.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    adItems.add(item);
                    if (adItems.size() >= 4) break;
                }
            }
            // Shuffling before the copy makes both the displayed ad and the queue order random on
            // each resume.
            Collections.shuffle(adItems);

            adQueue.addAll(adItems);
            // Shows the first shuffled entry, with Glide loading its appUrl as the image.
            Glide.with(this)
                    .load(adItems.get(0).appUrl)
                    .into(animationAdView);
            // EmojiAdClickListener receives this activity, through which the public adQueue and ad
            // view fields are reachable.
            animationAdView.setOnClickListener(new EmojiAdClickListener(this));
            // remove(0) is the index overload. It drops the entry just displayed, so three entries
            // stay queued.
            adQueue.remove(0);
        } else {
            // Hides the ad area when the switch is off or no ads are loaded.
            animationAdLayout.setVisibility(View.GONE);
        }

        // Runs on every resume, including the first one, right after onCreate has already called
        // showNativeAd for the same container.
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    /**
     * Callback for the initial adapter from onCreate. Like the tab listeners, it appends to the
     * end of the field.
     */
    @Override
    public final void onItemClick(String item) {
        inputText.getEditableText().append(item);
    }

    /**
     * finish runs only when AdManager invokes the callback, so back navigation waits on the
     * back-ad flow.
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
