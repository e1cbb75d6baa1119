/*
 * Builds a text-repeat screen. The user types text and a count, and updatePreview joins that many
 * copies of the text into resultText, adding a newline after each copy when the switch is on. The
 * generate button runs updatePreview and then copies resultText into previewText, which the copy,
 * share and clear buttons act on. Each onResume rebuilds a shuffled four-entry ad list from
 * AdManager.animaList. Back navigation, from the system key or the back icon, finishes the
 * activity only inside the back-ad callback.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import listeners.RepeatAnimationAdClickListener;
import toast.ToastHelper;

public class VERSION_RepeatFragActivity extends AppCompatActivity {
    public ImageView closeButton;
    public EditText inputText;
    public EditText numberInput;
    public TextView previewText;
    public SwitchCompat newLineSwitch;
    /**
     * Output of the last completed updatePreview run; it keeps its old value when the count field
     * is empty or the text is blank.
     */
    public String resultText = "";
    public long lastClickTime = 0;
    public ImageView animationImage;
    public RelativeLayout animationLayout;
    /**
     * Four ads cycled out of AdManager.animaList and shuffled; rebuilt on each onResume.
     */
    public ArrayList<AdItem> adList;
    /**
     * Same order as adList but without the entry shown first, so after onResume it holds three
     * items.
     */
    public ArrayList<AdItem> remainingAds;

    @SuppressLint({"SetTextI18n"})
    public static void updatePreview(VERSION_RepeatFragActivity activity) {
        String repeatText = activity.inputText.getText().toString();
        String numberText = activity.numberInput.getText().toString();
        if (activity.inputText.getText().toString().trim().isEmpty() || repeatText.isEmpty()) {
            Toast toast = ToastHelper.makeText(activity, activity.getString(com.ralvezo.gbdownloadapk.R.string.toast));
            toast.show();
        } else if (!numberText.equals("")) {
            int repeatCount = Integer.parseInt(activity.numberInput.getText().toString());
            // Reset before the loop so a repeated run does not append to the previous result.
            // Example: "ab" with count 3 gives "ab\nab\nab\n" with the switch on and "ababab" with
            // it off; a count of 0 or below leaves an empty string.
            activity.resultText = "";
            for (int i = 0; i < repeatCount; i++) {
                // The switch is read on each iteration, so its state at call time decides the
                // separator.
                if (activity.newLineSwitch.isChecked()) {
                    activity.resultText += repeatText + "\n";
                } else {
                    activity.resultText += repeatText;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // New lists on every resume, so entries from an earlier resume are dropped rather than
        // accumulated.
        adList = new ArrayList<>();
        remainingAds = new ArrayList<>();
        animationImage = findViewById(com.ralvezo.gbdownloadapk.R.id.ivAnimationAd);
        animationLayout = findViewById(com.ralvezo.gbdownloadapk.R.id.llAnimationAd);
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

            // Shuffling before the copy makes remainingAds follow the same random order as adList.
            Collections.shuffle(adList);
            remainingAds.addAll(adList);
            // The first shuffled ad is the one shown now, which is why it is removed from
            // remainingAds below.
            Glide.with(this).load(adList.get(0).appUrl).into(animationImage);
            animationImage.setOnClickListener(new RepeatAnimationAdClickListener(this));
            remainingAds.remove(0);
        } else {
            animationLayout.setVisibility(View.GONE);
        }
        // Runs whether or not the animation ad block is shown.
        AdManager.getInstance(this).showNativeAdOnResume(this,
                findViewById(com.ralvezo.gbdownloadapk.R.id.native_container)
                , findViewById(com.ralvezo.gbdownloadapk.R.id.native_space_img), true, AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onBackPressed() {
        // finish runs only when the ad manager invokes callbackCall, so the activity stays open
        // until the back-ad flow completes; the default back handling is never called.
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
            @Override
            public final void callbackCall() {
                VERSION_RepeatFragActivity.this.finish();
            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.ralvezo.gbdownloadapk.R.layout.version_fragment_repeat);
        AdManager.getInstance(this).showNativeAd(this,
                findViewById(com.ralvezo.gbdownloadapk.R.id.native_container)
                , findViewById(com.ralvezo.gbdownloadapk.R.id.native_space_img), true, AdManager.SIZE_MEDIUM);
		((ImageView) findViewById(com.ralvezo.gbdownloadapk.R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Sends the toolbar back icon through onBackPressed so it gets the same back-ad
				// handling as the system back key.
				VERSION_RepeatFragActivity.this.onBackPressed();
			}
		});
        closeButton = findViewById(com.ralvezo.gbdownloadapk.R.id.close22);
        inputText = findViewById(com.ralvezo.gbdownloadapk.R.id.editText);
        numberInput = findViewById(com.ralvezo.gbdownloadapk.R.id.number);
        newLineSwitch = findViewById(com.ralvezo.gbdownloadapk.R.id.nLine);
        previewText = findViewById(com.ralvezo.gbdownloadapk.R.id.preview_text);
        // One helper instance is shared by the copy and share buttons below.
        final actions.ChatActionHelper helper = new actions.ChatActionHelper(1, this);
        findViewById(com.ralvezo.gbdownloadapk.R.id.button).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"SetTextI18n"})
            @Override
            public void onClick(View view) {
                VERSION_RepeatFragActivity.updatePreview(VERSION_RepeatFragActivity.this);
                // Set after updatePreview so the preview shows the newly built text; if
                // updatePreview stopped early, the previous resultText is shown again.
                previewText.setText(resultText);
            }
        });

        findViewById(com.ralvezo.gbdownloadapk.R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                helper.copyText(previewText.getText().toString());
            }
        });

        findViewById(com.ralvezo.gbdownloadapk.R.id.clear).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public final void onClick(View view) {
                if (previewText.getText().toString().isEmpty()) {
                    Toast.makeText(VERSION_RepeatFragActivity.this, "Nothing To Delete", Toast.LENGTH_SHORT).show();
                } else {
                    // A null text is displayed as empty, so the next press of clear shows the
                    // toast instead.
                    previewText.setText(null);
                }
            }
        });

        findViewById(com.ralvezo.gbdownloadapk.R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                helper.shareText(previewText.getText().toString());
            }
        });

        newLineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // Only rebuilds resultText; previewText changes the next time the generate button
                // handler runs.
                VERSION_RepeatFragActivity.updatePreview(VERSION_RepeatFragActivity.this);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Removes one trailing character per tap; the guard turns a tap on empty input
                // into a no-op.
                int length = inputText.getText().length();
                if (length > 0) {
                    inputText.getText().delete(length - 1, length);
                }
            }
        });

        closeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                inputText.getText().clear();
                // Returning false leaves the long press unconsumed, so the tap handler may also
                // run on release; it then finds empty text and deletes nothing.
                return false;
            }
        });
    }
}
