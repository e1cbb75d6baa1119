/*
 * Turns typed text into large letter art made of emoji. Each character of the upper-cased input
 * picks a template from the app's assets, every asterisk in it is replaced by the user's emoji
 * text, and the results are stacked in a scrollable output view. The input field forces capitals
 * through both an AllCaps filter and a text watcher, and touching the emoji field clears it for a
 * fresh entry. The copy, clear, tap-to-copy and share listeners all read the same output view, so
 * they act on whatever the last conversion wrote. onResume rebuilds the animated ad strip, and
 * onBackPressed finishes only after the back ad's callback.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_emojiText;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_Utils.VERSION_CustomEditText;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.uri.BaseActivity;
import emojiads.AdClickListenerEmoji;
import util.PackageChecker;

public class VERSION_Texttoemoji extends BaseActivity {

    public EditText textInput;
    public VERSION_CustomEditText emojiInput;
    public ImageView copyButton, shareButton, clearButton;
    public Button convertButton;
    public TextView outputView;
    public long lastTime = 0;

    public ArrayList<AdItem> animationAds;
    public ArrayList<AdItem> remainingAds;
    public ImageView animationImage;
    public RelativeLayout animationLayout;

    @Override
    public final void onResume() {
        super.onResume();
        // Both lists start fresh on each resume; the fill below follows the same four-slot rule,
        // e.g. two ads A and B become A, B, A, B before the shuffle.
        animationAds = new ArrayList<>();
        remainingAds = new ArrayList<>();

        animationImage = findViewById(R.id.ivAnimationAd);
        animationLayout = findViewById(R.id.llAnimationAd);
        // Without the non-empty check, the while loop could never reach four and would not end.
        if (AppConfig.getInt("AnimationAdStatus")==1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationLayout.setVisibility(View.VISIBLE);
            // repeat the available ads until four are collected
            while(animationAds.size() < 4) {
                for (AdItem anima : AdManager.animaList) {
                    animationAds.add(anima);
                    if(animationAds.size()>=4)
                        break;
                }
            }

            Collections.shuffle(animationAds);
            remainingAds.addAll(animationAds);

            Glide.with(this).load(animationAds.get(0).appUrl).into(animationImage);
            animationImage.setOnClickListener(new AdClickListenerEmoji(this));
            // remainingAds keeps the three entries not drawn; this screen uses the emoji-screen
            // click listener and the medium native ad size.
            remainingAds.remove(0);
        }else {
            animationLayout.setVisibility(View.GONE);
        }

        AdManager.getInstance(this).showNativeAdOnResume(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                // The activity stays open until the back ad calls back; finish here is the only
                // exit this override provides.
                finish();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_texttoemoji);
        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        final ImageView iv_bcak = findViewById(R.id.iv_back);
        iv_bcak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar icon reuses onBackPressed so it triggers the same back ad.
                onBackPressed();
            }
        });

        this.textInput = (EditText) findViewById(R.id.inputText);
        this.emojiInput = (VERSION_CustomEditText) findViewById(R.id.emojeeTxt);
        this.outputView = (TextView) findViewById(R.id.convertedEmojeeTxt);
        this.convertButton = (Button) findViewById(R.id.convertEmojeeBtn);
        this.copyButton = (ImageView) findViewById(R.id.copyTxtBtn);
        this.shareButton = (ImageView) findViewById(R.id.shareTxtBtn);
        this.clearButton = (ImageView) findViewById(R.id.clearTxtBtn);
        this.convertButton.setOnClickListener(new ConvertClickListener());
        this.clearButton.setOnClickListener(new ClearClickListener());
        // ScrollingMovementMethod lets a long stack of templates scroll inside the output view.
        this.outputView.setMovementMethod(new ScrollingMovementMethod());
        this.outputView.setOnClickListener(new OutputClickListener());
        this.copyButton.setOnClickListener(new CopyClickListener());
        this.shareButton.setOnClickListener(new ShareClickListener());
        this.emojiInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Each touch requests focus and wipes any existing emoji text, so one tap both
                // focuses and empties the field; returning false lets the view's normal touch
                // handling still run.
                emojiInput.requestFocusFromTouch();
                emojiInput.setFocusable(true);
                // Logs the field's contents at error level on every touch, before they are
                // cleared.
                Log.e("TAG", "onTouch: " + emojiInput.getText());
                if (!emojiInput.getText().toString().isEmpty()) {
                    emojiInput.setText(null);
                }
                return false;
            }
        });

        // AllCaps upper-cases input as it enters the field; the watcher below is a second guard.
        textInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String originalString = s.toString();

                // Comparing with the upper-cased copy stops recursion: setText fires
                // afterTextChanged again, but the second time the text already matches and nothing
                // is set.
                if (!originalString.equals(originalString.toUpperCase())) {
                    originalString = originalString.toUpperCase();
                    textInput.setText(originalString);
                    // setText replaces the content and its selection, so the cursor is put back at
                    // the end to let typing continue.
                    textInput.setSelection(textInput.length());
                }
            }
        });

    }

    public final class ConvertClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            // The text check runs first, so with both fields empty only "Enter Text" shows; the
            // "Enter Emoji" toast at the end is reached only when text is present but the emoji
            // field is empty.
            if (textInput.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Enter Text", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!emojiInput.getText().toString().isEmpty()) {
                char[] chars = textInput.getText().toString().toCharArray();
                // setText drops earlier output and starts it with a dot line; each template is
                // then appended followed by a blank line.
                outputView.setText(".\n");
                for (char a : chars) {
                    // Each character picks its asset file in one of three ways: '?' uses ques.txt,
                    // digits and characters left unchanged by a & 95 use the character itself, and
                    // anything else gets an sml prefix.
                    if (a == '?') {
                        try {
                            InputStream is = getBaseContext().getAssets().open("ques.txt");
                            // The buffer is sized from available() and filled by a single read
                            // call, and new String decodes it with the platform default charset.
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            // "[*]" is a character class matching a literal asterisk, so every *
                            // in the template becomes the emoji text, taken literally, with any $
                            // or \ in it.
                            outputView.append(new String(buffer).replaceAll("[*]", Matcher.quoteReplacement(emojiInput.getText().toString())) + "\n\n");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (Character.isDigit(a) || a == ((char) (a & 95))) {
                        try {
                            InputStream is = getBaseContext().getAssets().open(a + ".txt");
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            outputView.append(new String(buffer).replaceAll("[*]", Matcher.quoteReplacement(emojiInput.getText().toString())) + "\n\n");
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        try {
                            // Characters outside the first two cases look for an sml-prefixed
                            // file, e.g. a space (32 & 95 = 0) opens "sml .txt" and '!' (33 & 95 =
                            // 1) opens sml!.txt.
                            InputStream is = getBaseContext().getAssets().open("sml" + a + ".txt");
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            outputView.append(new String(buffer).replaceAll("[*]", Matcher.quoteReplacement(emojiInput.getText().toString())) + "\n\n");
                        } catch (IOException e22) {
                            e22.printStackTrace();
                        }
                    }
                }
                // The return skips the "Enter Emoji" toast once a conversion has run.
                return;
            }
            Toast.makeText(getApplicationContext(), "Enter Emoji", Toast.LENGTH_SHORT).show();
        }
    }

    public final class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the output is emptied; both input fields keep their text.
            outputView.setText("");
        }
    }

    public final class OutputClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            // Tapping the output copies it silently; the clip label is the typed input, and the
            // content is the whole output, including the leading dot line.
            if (!outputView.getText().toString().isEmpty()) {
                ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(textInput.getText().toString(), outputView.getText().toString()));
            }
        }
    }

    public final class CopyClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            // This does the same copy as tapping the output, but shows a toast both when there is
            // nothing to copy and when the copy is done.
            if (outputView.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Convert Text Before Copy", Toast.LENGTH_SHORT).show();
                return;
            }
            ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(textInput.getText().toString(), outputView.getText().toString()));
            Toast.makeText(getApplicationContext(), "Copied To Clipboard", Toast.LENGTH_SHORT).show();
        }
    }

    public final class ShareClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            if (outputView.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Convert Text To Share", Toast.LENGTH_LONG).show();
                return;
            }
            Intent share = new Intent();
            share.setAction("android.intent.action.SEND");
            String packageName = "";
            PackageManager pm = getPackageManager();
            // The share targets the first installed of the two package names; when neither exists
            // a toast shows and the intent stays untargeted, so the chooser can offer any app that
            // accepts plain text.
            if (PackageChecker.isInstalled(pm, "com.whatsapp")) {
                packageName = "com.whatsapp";
                share.setPackage(packageName);
            } else if (PackageChecker.isInstalled(pm, "com.whatsapp.w4b")) {
                packageName = "com.whatsapp.w4b";
                share.setPackage(packageName);
            } else {
                Toast.makeText(VERSION_Texttoemoji.this, "WA Is Not Installed In Your Device", Toast.LENGTH_SHORT).show();
            }

            // The output text is sent as the plain-text extra whether or not a package was set
            // above.
            share.putExtra("android.intent.extra.TEXT", outputView.getText().toString());
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Select an app to share"));
        }
    }
}
