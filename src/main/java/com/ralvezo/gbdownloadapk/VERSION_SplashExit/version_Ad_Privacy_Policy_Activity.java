/*
 * Shows the privacy-policy consent screen with a banner ad. onCreate loads the banner according to
 * remote config values, then finds the views and gives the checkbox and agree button one of two
 * looks, depending on whether the stored isCheckPrivacy flag is already set. The three listener
 * objects are each handed this activity. onResume may load the banner again, and
 * Native_Banner_OnCreate_Resume_Status decides which of the two methods does the loading. Back
 * ends the whole app instead of returning to an earlier screen.
 */
package com.ralvezo.gbdownloadapk.VERSION_SplashExit;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import app.ads.AdManager;
import app.ads.AppConfig;

import app.onboarding.PrivacyAcceptClickListener;
import app.onboarding.PrivacyCheckListener;
import app.onboarding.SettingsClickListener;

import app.rating.PreferenceStore;

public class version_Ad_Privacy_Policy_Activity extends AppCompatActivity {

    public TextView agreeButton, checkLabel, privacyPolicyText;
    public CheckBox privacyCheckBox;
    public LinearLayout checkBoxContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        setContentView(R.layout.version_ad_activity_privacy_policy);
        AdManager adMannager = AdManager.getInstance(this);
        NativeAdLayout llAdView = findViewById(R.id.llBannerAd);
        try {
            // The banner loads here only when the network is up, ads are on, a banner network is
            // chosen and Native_Banner_OnCreate_Resume_Status is not 1. For example, status 1
            // skips this and leaves loading to onResume, status 0 loads only here, and any other
            // value such as 2 loads in both methods.
            if (AdManager.isNetworkAvailable(this) && AppConfig.getInt("app_adShowStatus") != 0 && AppConfig.getInt("Banner_Status") != 0 && AppConfig.getInt("Native_Banner_OnCreate_Resume_Status") != 1) {
                // Banner_Status picks the network: 1 is AdMob, 2 is Facebook, and any other
                // non-zero value hides the ad container.
                if (AppConfig.getInt("Banner_Status") == 1) {
                    adMannager.loadAdMobBanner(this, llAdView);
                } else if (AppConfig.getInt("Banner_Status") == 2) {
                    AdManager.loadFacebookBanner(this, llAdView);
                } else {
                    if (llAdView != null) {
                        llAdView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the config or ad calls is rethrown unchecked, which stops
            // onCreate before any of the views below are set up.
            throw new RuntimeException(e);
        }

        this.checkLabel = (TextView) findViewById(R.id.tvCheck);
        this.checkBoxContainer = (LinearLayout) findViewById(R.id.llCheckBox);
        this.privacyPolicyText = (TextView) findViewById(R.id.ivTextPrivacy);
        this.agreeButton = (TextView) findViewById(R.id.tv_agree);
        this.privacyCheckBox = (CheckBox) findViewById(R.id.cb_check1);
        // Html.fromHtml turns the u tag into an underline, so the text reads as a link.
        this.privacyPolicyText.setText(Html.fromHtml("<u>.Privacy policy</u>"));
        // Consent was given before, so the box is shown ticked and locked against unticking, with
        // a light label and the normal button background.
        if (PreferenceStore.readFlag("isCheckPrivacy")) {
            this.privacyCheckBox.setChecked(true);
            ColorStateList colorStateList = ContextCompat.getColorStateList(this, R.color.checkbox_filter_tint);
            CompoundButtonCompat.setButtonTintList(privacyCheckBox, colorStateList);
            this.checkLabel.setTextColor(getResources().getColor(R.color.AdTextLight));
            this.privacyCheckBox.setClickable(false);
            this.privacyCheckBox.setEnabled(false);
            this.privacyCheckBox.setFocusable(false);
            this.agreeButton.setBackgroundResource(R.drawable.version_ad_bg_btn_normal);
            this.agreeButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            // No consent yet, so the box is left open for the user to tick, with a dark label and
            // the pressed-style button background.
            this.privacyCheckBox.setChecked(false);
            ColorStateList colorStateList = ContextCompat.getColorStateList(this, R.color.checkbox_filter_tint);
            CompoundButtonCompat.setButtonTintList(privacyCheckBox, colorStateList);
            this.checkLabel.setTextColor(getResources().getColor(R.color.black));
            this.privacyCheckBox.setClickable(true);
            this.privacyCheckBox.setEnabled(true);
            this.privacyCheckBox.setFocusable(true);
            this.agreeButton.setBackgroundResource(R.drawable.version_ad_bg_btn_pressed);
            this.agreeButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        // The listeners are attached only after the initial state is set, so the setChecked calls
        // above do not trigger the check listener.
        this.privacyPolicyText.setOnClickListener(new SettingsClickListener(this));
        this.privacyCheckBox.setOnCheckedChangeListener(new PrivacyCheckListener(this));
        this.agreeButton.setOnClickListener(new PrivacyAcceptClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        // finishAffinity closes every activity of this task affinity, and System.exit then ends
        // the process.
        finishAffinity();
        System.exit(0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager adMannager = AdManager.getInstance(this);
        NativeAdLayout llAdView = findViewById(R.id.llBannerAd);
        try {
            // This mirrors onCreate's check with the status test flipped to != 0. Unlike onCreate,
            // an unknown Banner_Status leaves the container as it is instead of hiding it.
            if (AdManager.isNetworkAvailable(this) && AppConfig.getInt("app_adShowStatus") != 0 && AppConfig.getInt("Banner_Status") != 0 && AppConfig.getInt("Native_Banner_OnCreate_Resume_Status") != 0) {
                if (AppConfig.getInt("Banner_Status") == 1) {
                    adMannager.loadAdMobBanner(this, llAdView);
                } else {
                    if (AppConfig.getInt("Banner_Status") == 2) {
                        AdManager.loadFacebookBanner(this, llAdView);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
