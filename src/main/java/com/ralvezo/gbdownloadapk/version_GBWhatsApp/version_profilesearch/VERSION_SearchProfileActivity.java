/*
 * Screen where the user picks a country code and types a phone number, then confirms in a dialog
 * to open an https send link to api.whatsapp.com for that number. The dialog appears only if the
 * standard or the business WhatsApp package is installed. onCreate wires the views and the chat
 * button's validation. onResume rebuilds a rotating animation ad from AdManager.animaList each
 * time the screen returns. Both the back arrow and the system back key go through AdManager's back
 * ad before the activity finishes. The country picker and the number field are linked, so the
 * picker supplies the full number used in the link.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_profilesearch;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import util.PackageChecker;
import profileads.ProfileAnimationAdListener;

public class VERSION_SearchProfileActivity extends AppCompatActivity {
    /**
     * Linked to numberInput in onCreate; its getFullNumber() supplies the phone value of the send
     * link.
     */
    public CountryCodePicker countryCodePicker;
    public EditText numberInput;
    public Button chatButton;
    public long lastActionTime = 0;
    
    // Animation ad components
    public ArrayList<AdItem> adItems;
    /**
     * Holds adItems minus the item already on screen; rebuilt on every onResume.
     */
    public ArrayList<AdItem> adQueue;
    public ImageView animationImage;
    public RelativeLayout animationLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_searchprofile);
        // The native ad is requested once here and refreshed in onResume through
        // showNativeAdOnResume.
        AdManager.getInstance(this).showNativeAd(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                true,
                AdManager.SIZE_MEDIUM);

        // The toolbar arrow reuses onBackPressed, so it shows the same back ad before closing.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        chatButton = findViewById(R.id.btn_Chat);
        numberInput = findViewById(R.id.etNum);
        countryCodePicker = findViewById(R.id.ccp);

        // Registers the field with the picker so the picker can read the typed digits for
        // getFullNumber().
        countryCodePicker.registerCarrierNumberEditText(numberInput);

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // There are three outcomes by raw text length: 0 gives "Please enter number!", 1
                // to 8 gives "Please enter valid number!", and 9 or more continues. For example,
                // "12345678" (8 characters) is rejected and "123456789" passes.
                if (numberInput.getText().toString().length() < 1) {
                    numberInput.setError("Please enter number!");
                    numberInput.requestFocus();
                } else if (numberInput.getText().toString().length() >= 9) {
                    Activity activity = VERSION_SearchProfileActivity.this;
                    PackageManager packageManager = activity.getPackageManager();

                    // The standard package is checked first, so if both are installed only its
                    // dialog appears. If neither is installed, no dialog is shown and only the
                    // keyboard is hidden.
                    if (PackageChecker.isInstalled(packageManager, "com.whatsapp")){

                        AlertDialog.Builder builder = new AlertDialog.Builder(VERSION_SearchProfileActivity.this).setTitle("Redirect!");
                        builder.setMessage("We will redirect on 'whasapp.com'.");
                        builder.setNegativeButton("CANCEL", new SearchProfileDialogDismiss());
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The link carries the picker's full number, the country code
                                // followed by the typed digits. For example, code 91 with
                                // 9876543210 gives phone=919876543210.
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=" + countryCodePicker.getFullNumber())));


                            }
                        });
                        // show() builds and displays the dialog; the link opens only after OK is
                        // pressed.
                        builder.show();

                    } else if (PackageChecker.isInstalled(packageManager, "com.whatsapp.w4b")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(VERSION_SearchProfileActivity.this).setTitle("Redirect!");
                        builder.setMessage("We will redirect on 'com.whatsapp.w4b'.");
                        builder.setNegativeButton("CANCEL", new SearchProfileBusinessDialogDismiss());

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Same as the standard-app branch: a generic VIEW intent on the
                                // same URL, so the system chooses which app handles it.
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=" + countryCodePicker.getFullNumber())));
                            }
                        });

                        builder.show();

                    }
                    // The keyboard is hidden after the dialog is shown. getCurrentFocus() can be
                    // null when no view has focus, and the catch logs that instead of letting it
                    // crash the screen.
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(VERSION_SearchProfileActivity.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    numberInput.setError("Please enter valid number!");
                    numberInput.requestFocus();
                }
            }

        });

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fresh lists on each resume keep items from an earlier visit from piling up.
        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        animationImage = findViewById(R.id.ivAnimationAd);
        animationLayout = findViewById(R.id.llAnimationAd);
        
        // The isEmpty check matters: with an empty animaList the fill loop below would never reach
        // four items and never end.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationLayout.setVisibility(View.VISIBLE);
            
            // Fill ad items list
            while (adItems.size() < 4) {
                // Cycles through animaList until exactly four items are collected. With three ads
                // A, B, C, the first pass adds A, B, C and the second adds A then breaks, giving
                // A, B, C, A. With six ads, only the first four are taken before shuffling.
                for (AdItem item : AdManager.animaList) {
                    adItems.add(item);
                    if (adItems.size() >= 4) {
                        break;
                    }
                }
            }
            
            // Shuffle and prepare animation
            Collections.shuffle(adItems);
            adQueue.addAll(adItems);
            
            // Load first ad
            Glide.with(this)
                .load(adItems.get(0).appUrl)
                .into(animationImage);
                
            animationImage.setOnClickListener(new ProfileAnimationAdListener(this));
            // Index 0 is already loaded into the image, so it is dropped from adQueue, leaving
            // three items.
            adQueue.remove(0);
        } else {
            animationLayout.setVisibility(View.GONE);
        }
        
        AdManager.getInstance(this).showNativeAdOnResume(
                this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                true,
                AdManager.SIZE_MEDIUM);
    }
    @Override
    public final void onBackPressed() {
        // finish() runs only inside the callback, so the screen stays open until AdManager invokes
        // callbackCall.
        AdManager.showBackAd(VERSION_SearchProfileActivity.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }
}
