/*
 * Screen that turns typed text into a glitch style by stacking random combining marks from
 * GlitchChars onto each character, and lets the user copy, share or clear the result. onCreate
 * binds the views and hooks every input control to renderGlitch: text edits, the size seek bar and
 * the three direction check boxes. renderGlitch rebuilds the whole preview from the current input
 * each time. onResume rebuilds the rotating animation ad slot from AdManager.animaList and
 * refreshes the native ad. The back key finishes the activity only once AdManager's back ad calls
 * back.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import listeners.GlitchAnimationAdClickListener;

import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.ActionCallback;
import app.ads.AppConfig;

import glitch.GlitchChars;

import actions.ChatActionHelper;

public class VERSION_GiltchFragActivity extends AppCompatActivity {
    public EditText inputText;
    public ImageView closeButton;
    public TextView previewText;
    public SeekBar sizeSeekBar;
    public ImageView copyButton;
    public ImageView clearButton;
    public ImageView shareButton;
    public CheckBox upwardsCheck;
    public CheckBox middleCheck;
    public CheckBox downwardsCheck;

    /**
     * adList holds exactly four ad entries, rebuilt on every resume; shownAdList holds the same
     * entries minus the one whose image is on screen.
     */
    public ArrayList<AdItem> adList;
    public ArrayList<AdItem> shownAdList;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastClickTime = 0;

    /**
     * Static, and takes the activity so listeners can call it directly. It reads the input, seek
     * bar and check boxes fresh on each call and replaces the preview text, so no glitch state
     * carries over between calls.
     */
    public static void renderGlitch(final VERSION_GiltchFragActivity activity) {
        final TextView textView = activity.previewText;
        final String input = activity.inputText.getText().toString();
        // Progress plus two is the exclusive bound passed to nextInt below. At progress 0 each
        // enabled direction adds 0 or 1 mark per character; at progress 3 (maxCount 5) it adds 0
        // to 4.
        final int maxCount = activity.sizeSeekBar.getProgress() + 2;
        // An unchecked direction gets a count of 0. The guards further down read 0 as "add no
        // marks", which also keeps nextInt from being called with 0, since that throws
        // IllegalArgumentException.
        int upCount = maxCount;
        if (!activity.upwardsCheck.isChecked()) {
            upCount = 0;
        }
        int middleCount;
        if (activity.middleCheck.isChecked()) {
            middleCount = maxCount;
        }
        else {
            middleCount = 0;
        }
        int downCount;
        if (activity.downwardsCheck.isChecked()) {
            downCount = maxCount;
        }
        else {
            downCount = 0;
        }
        final StringBuilder sb = new StringBuilder();
        // Seeded from the clock, so each call places different marks; every keystroke, slider move
        // or box toggle rescrambles the whole preview, not just the newest character.
        final Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < input.length(); ++i) {
            final char ch = input.charAt(i);
            // Combining marks already in the input are dropped.
            boolean isMark = false;
            // The bounds 50, 40 and 23 are the index ranges used for the UP, DOWN and MIDDLE
            // tables, both here and in the random picks below. They must not exceed those arrays'
            // lengths, or the lookups go out of range.
            for (int j = 0; j < 50 && !isMark; ++j) {
                isMark = ch == GlitchChars.UP[j];
            }
            for (int j = 0; j < 40 && !isMark; ++j) {
                isMark = ch == GlitchChars.DOWN[j];
            }
            for (int j = 0; j < 23 && !isMark; ++j) {
                isMark = ch == GlitchChars.MIDDLE[j];
            }
            // Only characters that are not marks are copied, and only those receive new marks.
            if (!isMark) {
                sb.append(input.charAt(i));
                // A character stored as a surrogate pair, such as an emoji, keeps its two halves
                // together; the marks follow the whole pair.
                if (i + 1 < input.length() && Character.isSurrogatePair(ch, input.charAt(i + 1))) {
                    sb.append(input.charAt(++i));
                }
                // Counts are drawn separately for each character, so neighbours get different
                // heights. For example, with maxCount 5 and only up checked, one letter may get 0
                // marks and the next 4.
                int upMarks = 0;
                if (upCount > 0) {
                    upMarks = random.nextInt(upCount);
                }
                int downMarks = 0;
                if (downCount > 0) {
                    downMarks = random.nextInt(downCount);
                }
                int middleMarks = 0;
                if (middleCount > 0) {
                    middleMarks = random.nextInt(middleCount);
                }
                // Marks follow the base character in up, down, middle order. Each one is picked at
                // random with replacement, so the same mark can appear more than once on a
                // character.
                for (int j = 0; j < upMarks; ++j) {
                    sb.append(GlitchChars.UP[random.nextInt(50)]);
                }
                for (int k = 0; k < downMarks; ++k) {
                    sb.append(GlitchChars.DOWN[random.nextInt(40)]);
                }
                for (int l = 0; l < middleMarks; ++l) {
                    sb.append(GlitchChars.MIDDLE[random.nextInt(23)]);
                }
            }
        }
        // Replaces the preview outright; empty input, or input made only of marks, leaves an empty
        // preview.
        textView.setText((CharSequence)sb.toString());
    }

    /**
     * Runs on every return to the screen, so the animation ad slot is rebuilt and reshuffled each
     * time rather than kept from the last visit.
     */
    @Override
    public void onResume() {
        super.onResume();

        {
            adList = new ArrayList<>();
            shownAdList = new ArrayList<>();
            animationAdImage = findViewById(R.id.ivAnimationAd);
            animationAdLayout = findViewById(R.id.llAnimationAd);


            // The slot is shown only when the config value equals 1 and AdManager.animaList has
            // entries; in every other case the layout is hidden.
            if (AppConfig.getInt("AnimationAdStatus").intValue() == 1) {

                if (AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
                    animationAdLayout.setVisibility(View.VISIBLE);

                    // Cycles through animaList until exactly four entries are collected, repeating
                    // items when there are fewer. With two ads A and B the list becomes A, B, A,
                    // B. The non-empty check above is what lets this loop end.
                    while (adList.size() < 4) {

                        for (AdItem ad : AdManager.animaList) {
                            adList.add(ad);

                            if (adList.size() >= 4)
                                break;
                        }
                    }

                    Collections.shuffle(adList);
                    shownAdList.addAll(adList);

                    // The first shuffled entry's appUrl is loaded as the visible image.
                    // shownAdList then drops its first element, leaving the three entries that are
                    // not on screen.
                    Glide.with(this).load(adList.get(0).appUrl).into(animationAdImage);
                    animationAdImage.setOnClickListener(new GlitchAnimationAdClickListener(this));
                    shownAdList.remove(0);
                } else {
                    animationAdLayout.setVisibility(View.GONE);

                }


            } else {
                animationAdLayout.setVisibility(View.GONE);

            }
        }





        // Refreshes the medium native ad in the same containers that onCreate filled.
        AdManager.getInstance(this).showNativeAdOnResume(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), true, AdManager.SIZE_MEDIUM);


    }

    /**
     * finish is called only inside the callback, so the screen stays open until AdManager invokes
     * it.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_GiltchFragActivity.this).showBackAd(VERSION_GiltchFragActivity.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();

            }
        });
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById below, or those lookups return null.
        this.setContentView(R.layout.version_fragment_glitch);

        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), true, AdManager.SIZE_MEDIUM);


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                onBackPressed();
            }
        });
        this.inputText = (EditText) this.findViewById(R.id.editText);
        this.closeButton = (ImageView) this.findViewById(R.id.close33);
        this.previewText = (TextView) this.findViewById(R.id.preview_text);
        this.sizeSeekBar = (SeekBar) this.findViewById(R.id.seekBar);
        this.copyButton = (ImageView) this.findViewById(R.id.copy);
        this.clearButton = (ImageView) this.findViewById(R.id.clear);
        this.shareButton = (ImageView) this.findViewById(R.id.share);
        this.upwardsCheck = (CheckBox) this.findViewById(R.id.upwards);
        this.middleCheck = (CheckBox) this.findViewById(R.id.middle);
        this.downwardsCheck = (CheckBox) this.findViewById(R.id.downwards);
        // Up and down start checked and middle unchecked. These are set before the change
        // listeners are attached, so no render runs during setup.
        this.upwardsCheck.setChecked(true);
        this.downwardsCheck.setChecked(true);
        // One helper is shared by the copy and share buttons, and each passes the current preview
        // text to it.
        final ChatActionHelper chatActionHelper = new ChatActionHelper(1, this);
        this.inputText.addTextChangedListener(new TextWatcher() {
            // Rendering after every edit keeps the preview in step with the input, including edits
            // made by the clear and delete buttons.
            public void afterTextChanged(final Editable editable) {
                VERSION_GiltchFragActivity.renderGlitch(VERSION_GiltchFragActivity.this);
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

        });
        this.clearButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View view) {
                // A toast appears only when both fields are already empty. Otherwise both are
                // emptied; clearing the input also triggers afterTextChanged, which renders an
                // empty preview.
                if (VERSION_GiltchFragActivity.this.inputText.getText().toString().isEmpty() && VERSION_GiltchFragActivity.this.previewText.getText().toString().isEmpty()) {
                    Toast.makeText(VERSION_GiltchFragActivity.this, "Nothing To Delete", Toast.LENGTH_SHORT).show();
                    return;
                }
                VERSION_GiltchFragActivity.this.inputText.setText(null);
                VERSION_GiltchFragActivity.this.previewText.setText(null);
            }
        });
        this.sizeSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) new SeekBar.OnSeekBarChangeListener() {
            // Any progress change, from the user or from code, re-renders with the new mark bound.
            public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
                VERSION_GiltchFragActivity.renderGlitch(VERSION_GiltchFragActivity.this);
            }

            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
        this.copyButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View view) {
                chatActionHelper.copyText(VERSION_GiltchFragActivity.this.previewText.getText().toString());
            }
        });
        this.shareButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View view) {
                chatActionHelper.shareText(VERSION_GiltchFragActivity.this.previewText.getText().toString());
            }
        });
        this.upwardsCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                VERSION_GiltchFragActivity.renderGlitch(VERSION_GiltchFragActivity.this);
            }
        });
        this.middleCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                VERSION_GiltchFragActivity.renderGlitch(VERSION_GiltchFragActivity.this);
            }
        });
        this.downwardsCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                VERSION_GiltchFragActivity.renderGlitch(VERSION_GiltchFragActivity.this);
            }
        });
        this.closeButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View view) {
                // Removes one char from the end of the input, and that edit re-renders through the
                // text watcher; on empty input nothing happens.
                final int length = VERSION_GiltchFragActivity.this.inputText.getText().length();
                if (length > 0) {
                    VERSION_GiltchFragActivity.this.inputText.getText().delete(length - 1, length);
                }
            }
        });
        this.closeButton.setOnLongClickListener((View.OnLongClickListener) new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                // Clears the whole input. Returning false leaves the long press unconsumed, so the
                // normal click may still run on release; the text is already empty by then, so it
                // deletes nothing.
                VERSION_GiltchFragActivity.this.inputText.getText().clear();
                return false;
            }
        });
    }
}
