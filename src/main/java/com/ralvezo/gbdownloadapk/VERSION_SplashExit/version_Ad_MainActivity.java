/*
 * Home screen activity: a toolbar drawer and a grid of buttons open feature screens, most of them
 * only after a launch callback is handed to AdManager.showForwardAd, while rate and share act at
 * once. onCreate wires the views and shows a native ad. When remote config asks for it, onCreate
 * also shows a blocking dialog that points to the write-settings screen. onResume rebuilds a
 * shuffled four-item animation ad strip from AdManager.animaList and refreshes the native ad. Back
 * presses follow a fixed order: close the drawer, then one rating attempt per activity instance
 * (the Play in-app review first, later a counted custom dialog), then the bottom-sheet exit
 * dialog.
 */
package com.ralvezo.gbdownloadapk.VERSION_SplashExit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.onboarding.ActivityHolder;
import app.onboarding.DismissClickListener;
import app.onboarding.OpenUrlClickListener;
import app.onboarding.WriteSettingsClickListener;
import app.rating.PreferenceStore;
import app.rating.RatingDialog;
import app.rating.RatingResultHandler;
import share.ShareHelper;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.ChatStyle.VERSION_MainButtonActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_BubbleFraActivity;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_activity.VERSION_WebApplication;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.VERSION_MainActivity1;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_directChat.VERSION_ChatDirect;
import com.ralvezo.gbdownloadapk.version_Other.VERSION_MainActivity2;
import com.ralvezo.gbdownloadapk.version_Other.version_qrcode.VERSION_QrMainActivity;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.Collections;

public class version_Ad_MainActivity extends AppCompatActivity implements View.OnClickListener {
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public ImageView startButton, directChatButton, bubbleChatButton, whatsCleanerButton, whatsScannerButton, qrCodeButton, chatStyleButton;
    public LinearLayout rateLayout, shareLayout;
    public static final int DEFAULT_ZERO = 0;
    /**
     * Rebuilt on every resume with exactly four animation ads. They are taken in order from
     * AdManager.animaList, repeating that list when it holds fewer than four, and then shuffled.
     */
    public ArrayList<AdItem> adList;
    public ImageView animationAdImage;
    /**
     * Copy of the shuffled adList without its first entry, so it holds the three ads not loaded
     * into animationAdImage at resume.
     */
    public ArrayList<AdItem> animationAdQueue;
    public RelativeLayout animationAdLayout;
    /**
     * Per-instance guard for onBackPressed: false until the first back press that reaches the
     * rating branch. Once true, further back presses go straight to the exit dialog. It is false
     * again only when the activity is recreated.
     */
    public boolean rateDialogShown = false;

    public long backPressTime = 0;

    // Home screen button clicks
    @Override
    public void onClick(View v) {
        // Stays null for rate, share and any unknown id, so those clicks never go through
        // showForwardAd. Every other case stores its screen launch here to pass to it.
        ActionCallback onAdClosed = null;
        switch (v.getId()) {
            case R.id.iv_start: // START BUTTON
                AdManager.getInstance(this);
                onAdClosed = () -> {
                    startActivity(new Intent(version_Ad_MainActivity.this, VERSION_MainActivity1.class));
                };
                break;
            case R.id.directChat: // DIRECT CHAT
                AdManager.getInstance(this);
                onAdClosed = () -> {
                    startActivity(new Intent(version_Ad_MainActivity.this, VERSION_ChatDirect.class));
                };
                break;
            // Rate and share run immediately, with no ad gate.
            case R.id.iv_rate: // RATE BUTTON
                openStorePage(v);
                break;
            case R.id.iv_share: // SHARE BUTTON
                ShareHelper.shareApp(version_Ad_MainActivity.this);
                break;
            case R.id.bubbleChat: // BUBBLE CHAT
                AdManager.getInstance(this);
                onAdClosed = () -> {
                    startActivity(new Intent(version_Ad_MainActivity.this, VERSION_BubbleFraActivity.class));
                };
                break;
            case R.id.whatscleaner: // WHATS CLEANER
                AdManager.getInstance(this);
                onAdClosed = () -> {
                    startActivity(new Intent(version_Ad_MainActivity.this, VERSION_WhatsCleanerMainActivity.class));
                };
                break;
            case R.id.whatsscanner: // WHATS SCANNER
                AdManager.getInstance(this);
                onAdClosed = () -> {
                    startActivity(new Intent(version_Ad_MainActivity.this, VERSION_MainActivity2.class));
                };
                break;
            case R.id.qrcode: // QR CODE
                AdManager.getInstance(this);
                onAdClosed = () -> {
                    startActivity(new Intent(version_Ad_MainActivity.this, VERSION_QrMainActivity.class));
                };
                break;
            case R.id.chatstyle: // CHAT STYLE
                AdManager.getInstance(this);
                onAdClosed = () -> {
                    startActivity(new Intent(version_Ad_MainActivity.this, VERSION_MainButtonActivity.class));
                };
                break;
        }
        if (onAdClosed != null) {
            AdManager.showForwardAd(this, onAdClosed);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_ad3_activity_start);
        // The big native ad is requested here, and onResume asks again for the same container
        // through showNativeAdOnResume.
        AdManager.getInstance(this)
                .showNativeAd(this,
                        (NativeAdLayout) findViewById(R.id.native_container),
                        (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
        // Runs only when remote config sets SystemOverlayDialog to 1 and the app lacks the
        // write-settings grant. The dialog ignores back and outside taps, so only its two buttons,
        // handled by WriteSettingsClickListener and DismissClickListener, act on it.
        if (AppConfig.getInt("SystemOverlayDialog") == 1) {
            if (!Settings.System.canWrite(this)) {
                Dialog dialog = new Dialog(this, R.style.MyAlertDialogTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.ad_layout_dialog_permisson_info);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.findViewById(R.id.btnManageSetting).setOnClickListener(new WriteSettingsClickListener(this, dialog));
                dialog.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(dialog));
            }
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        SharedPreferences prefs_main = getSharedPreferences("counter", MODE_PRIVATE);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // App_Screen is matched by substring, so any value containing the character 3 (for example
        // "3" or "13") shows the info button. The listener attached here is replaced further down
        // by the drawer-section listener.
        if (AppConfig.getString("App_Screen", "0").contains("3")) {
            findViewById(R.id.info).setVisibility(View.VISIBLE);
            findViewById(R.id.info).setOnClickListener(v -> AdManager.showForwardAd(version_Ad_MainActivity.this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(version_Ad_MainActivity.this, version_Ad_SwipeScreenActivity.class).putExtra("isSwip", "1"));
                }
            }));
        } else {
            findViewById(R.id.info).setVisibility(View.GONE);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home icon to the drawer. syncState draws the icon for the
        // current open or closed state, and onPostCreate repeats it after any restored state has
        // been applied.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        startButton = findViewById(R.id.iv_start);
        directChatButton = findViewById(R.id.directChat);
        bubbleChatButton = findViewById(R.id.bubbleChat);
        rateLayout = findViewById(R.id.iv_rate);
        shareLayout = findViewById(R.id.iv_share);
        whatsCleanerButton = findViewById(R.id.whatscleaner);
        whatsScannerButton = findViewById(R.id.whatsscanner);
        qrCodeButton = findViewById(R.id.qrcode);
        chatStyleButton = findViewById(R.id.chatstyle);
        // All nine home buttons share this activity as their listener, and onClick tells them
        // apart by view id.
        startButton.setOnClickListener(this);
        directChatButton.setOnClickListener(this);
        bubbleChatButton.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        whatsCleanerButton.setOnClickListener(this);
        whatsScannerButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
        chatStyleButton.setOnClickListener(this);
        // Drawer entries call drawerLayout.closeDrawers() before showForwardAd, so that call always runs
        // first, whatever the ad does.
        findViewById(R.id.direct_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                version_Ad_MainActivity.this.drawerLayout.closeDrawers();
                AdManager.getInstance(version_Ad_MainActivity.this);
                AdManager.showForwardAd(version_Ad_MainActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(version_Ad_MainActivity.this, VERSION_ChatDirect.class));
                    }
                });
            }
        });

        findViewById(R.id.bubble_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                version_Ad_MainActivity.this.drawerLayout.closeDrawers();
                AdManager.getInstance(version_Ad_MainActivity.this);
                AdManager.showForwardAd(version_Ad_MainActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(version_Ad_MainActivity.this, VERSION_BubbleFraActivity.class));
                    }
                });
            }
        });
        findViewById(R.id.qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                version_Ad_MainActivity.this.drawerLayout.closeDrawers();
                AdManager.getInstance(version_Ad_MainActivity.this);
                AdManager.showForwardAd(version_Ad_MainActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(version_Ad_MainActivity.this, VERSION_QrMainActivity.class));
                    }
                });
            }
        });
        // Replaces the info listener set in the App_Screen branch, so info taps also close the
        // drawer before the forward ad. The swipe screen still opens with isSwip set to "1", and
        // visibility is still decided by that branch.
        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                version_Ad_MainActivity.this.drawerLayout.closeDrawers();
                AdManager.showForwardAd(version_Ad_MainActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        version_Ad_MainActivity.this.startActivity(new Intent(version_Ad_MainActivity.this, version_Ad_SwipeScreenActivity.class).putExtra("isSwip", "1"));
                    }
                });
            }
        });

        findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                version_Ad_MainActivity.this.drawerLayout.closeDrawers();
                AdManager.showForwardAd(version_Ad_MainActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        ShareHelper.shareApp(version_Ad_MainActivity.this);
                    }
                });
            }
        });
        // The privacy policy opens directly, with no forward ad.
        findViewById(R.id.policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                version_Ad_MainActivity.this.drawerLayout.closeDrawers();
                AdManager.openPrivacyPolicy(version_Ad_MainActivity.this);
            }
        });
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (hamburger) item goes to the drawer toggle, and it is always reported as
        // handled. Every other item falls through to the default handling.
        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            drawerToggle.onOptionsItemSelected(menuItem);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        drawerToggle.syncState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both lists are recreated on each resume, so the animation strip is reshuffled every time
        // the screen returns to the foreground.
        adList = new ArrayList<>();
        animationAdQueue = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // The non-empty check also keeps the fill loop below finite: with an empty animaList the
        // inner for adds nothing, and adList would never reach four.
        if (AppConfig.getInt("AnimationAdStatus") == 1 &&
                AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);
            // Cycles through animaList until four items are collected. With 3 ads, the first pass
            // adds all 3 and the second pass adds the first one again and breaks. With 6 ads, the
            // first pass stops after 4.
            while (adList.size() < 4) {
                for (AdItem adItem : AdManager.animaList) {
                    adList.add(adItem);
                    if (adList.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(adList);
            animationAdQueue.addAll(adList);
            // Only the first shuffled ad is loaded into the image. Removing it from the queue
            // leaves the other three there.
            Glide.with(this).load(adList.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new OpenUrlClickListener(version_Ad_MainActivity.this));
            animationAdQueue.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }
        // Runs whether or not the animation strip is shown.
        AdManager.getInstance(this)
                .showNativeAdOnResume(this,
                        (NativeAdLayout) findViewById(R.id.native_container),
                        (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
    }

    @Override
    public final void onBackPressed() {
        // Order of checks: an open drawer always wins, then the rating step guarded by
        // rateDialogShown, then the exit dialog.
        boolean isDrawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START);
        if (isDrawerOpen) {
            drawerLayout.closeDrawers();
        } else if (!rateDialogShown) {
            // isPlayStoreRateDialogCheck is a stored preference flag and is written true before
            // the review request. So this branch runs only while the flag is still unset, and
            // later rating attempts go through showRatingDialog.
            if (!PreferenceStore.readFlag("isPlayStoreRateDialogCheck")) {
                rateDialogShown = true;
                PreferenceStore.writeFlag("isPlayStoreRateDialogCheck",true);
                ActivityHolder activityHolder = new ActivityHolder(this);
                Context applicationContext = getApplicationContext();
                // Falls back to the activity itself when no application context is returned.
                if (applicationContext == null) {
                    applicationContext = this;
                }
                // In-app review request
                ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
                // The result of requestReviewFlow arrives asynchronously in RatingResultHandler,
                // which receives the manager and this activity. This back press shows nothing
                // else.
                reviewManager.requestReviewFlow().addOnCompleteListener(new RatingResultHandler(reviewManager, this, activityHolder));
            } else {
                showRatingDialog();
            }
        } else {
            showExitDialog(this);
        }
    }

    /**
     * rateDialogShown is set on every path through here, so the next back press from the home
     * screen reaches the exit dialog.
     */
    public final void showRatingDialog() {
        // A RatingDialog_Count of 0 turns off the counted dialog and also keeps the modulo below
        // from dividing by zero. The isRateDialogCheck flag skips it as well.
        if (AppConfig.getInt("RatingDialog_Count") == 0 ||
            PreferenceStore.readFlag("isRateDialogCheck")) {
            rateDialogShown = true;
            showExitDialog(this);
            return;
        }
        rateDialogShown = true;
        int ratingCount = AppConfig.getInt("RatingDialog_Count");
        // App_RatingDialogCurrentCount is stored in preferences and counts calls that get this
        // far. Example with RatingDialog_Count 3: stored values 0, 1 and 2 are each incremented
        // and lead to the exit dialog. Stored 3 passes 3 % 3 == 0, is reset to 0 and shows
        // RatingDialog instead, so the cycle repeats on every fourth call.
        Integer num_call = Integer.valueOf(PreferenceStore.prefs.getInt("App_RatingDialogCurrentCount", 0));
        if (num_call > 0 && num_call % ratingCount == 0) {
            // The counter is reset before the dialog is shown, so an exception from RatingDialog
            // still restarts the cycle. That exception is swallowed, and no exit dialog appears on
            // this press.
            try {
                SharedPreferences.Editor editor = PreferenceStore.prefs.edit();
                editor.putInt("App_RatingDialogCurrentCount", DEFAULT_ZERO);
                editor.apply();
                RatingDialog.showRatingDialog(version_Ad_MainActivity.this);
            } catch (Exception unused) {
            }
            return;
        }
        SharedPreferences.Editor editor = PreferenceStore.prefs.edit();
        editor.putInt("App_RatingDialogCurrentCount", num_call + 1);
        editor.apply();
        showExitDialog(this);
    }

    /**
     * Static, so it needs only an Activity, which it uses for the dialog theme, ad loading and
     * finishing.
     */
    public static void showExitDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.AD_CustomBottomSheetDialogTheme);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet whose height fits
        // its content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.windowAnimations = R.style.AD_DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(true);

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setContentView(R.layout.ad_exit_dialog);
        // The sheet is shown only while the activity is not finishing. Its views are still looked
        // up and wired below either way.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        TextView tvExit = dialog.findViewById(R.id.tvExit);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView no = dialog.findViewById(R.id.no);
        LinearLayout llExit1 = dialog.findViewById(R.id.llExit1);
        LinearLayout llExit = dialog.findViewById(R.id.llExit);
        llExit1.setVisibility(View.GONE);
        llExit.setVisibility(View.VISIBLE);
        // Exit_Dialog_Ads_Status picks the sheet content. A value of 1 shows a native ad, using
        // the OnResume variant when Native_Banner_OnCreate_Resume_Status is 1. A value of 2 shows
        // AdManager's more-apps native. Any other value swaps llExit for llExit1.
        if (AppConfig.getInt("Exit_Dialog_Ads_Status") == 1) {
            if (AppConfig.getInt("Native_Banner_OnCreate_Resume_Status") == 1) {
                AdManager.getInstance(activity).showNativeAdOnResume(activity,
                        dialog.findViewById(R.id.native_container),
                        dialog.findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
            } else {
                AdManager.getInstance(activity).showNativeAd(activity,
                        dialog.findViewById(R.id.native_container),
                        dialog.findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
            }
        } else if (AppConfig.getInt("Exit_Dialog_Ads_Status") == 2) {
            AdManager.showMoreAppsNative(activity,
                    dialog.findViewById(R.id.native_container),
                    dialog.findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
        } else {
            llExit1.setVisibility(View.VISIBLE);
            llExit.setVisibility(View.GONE);
        }
        // The exit button and the tvExit text behave the same: they dismiss the sheet, finish
        // every activity in this task's affinity and end the process with status 0.
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                activity.finishAffinity();
                System.exit(0);
            }
        });
        // No only dismisses the sheet, leaving the user on the current screen.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                activity.finishAffinity();
                System.exit(0);
            }
        });
    }

    private void openStorePage(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(version_Ad_MainActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }
}
