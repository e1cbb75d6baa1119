/*
 * Hub screen of the QR feature, with entries for scanning, generating and history. Every
 * navigation to another screen runs inside an AdManager ad callback, so the screen changes only
 * once that callback fires. Scanning checks camera permission first and then starts
 * VERSION_ScanActivity for a result under request code 101. onActivityResult passes the decoded
 * text on to VERSION_DisplayResultActivity. onResume rebuilds a four-entry animated ad rotation
 * from AdManager.animaList and refreshes the native ad that onCreate first showed.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_qrcode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.support.CameraPermissions;

import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.ActionCallback;
import app.ads.AppConfig;

import app.onboarding.DismissClickListener;
import app.rating.PreferenceStore;

import qrcode.AllowPermissionClickListener;
import qrcode.OpenHistoryCallback;
import qrcode.QrMainAdClickListener;

public class VERSION_QrMainActivity extends AppCompatActivity {
    /**
     * Assigned 0 in the static block at the end of the class.
     */
    public static final int DEFAULT_STATE;
    public long lastPressTime;
    public ArrayList<AdItem> adList;
    /**
     * Holds the shuffled adList minus its first entry, which is the one on screen, so it carries
     * the other three. It is rebuilt on each onResume.
     */
    public ArrayList<AdItem> shuffledAdList;
    public ImageView adImage;
    public RelativeLayout adLayout;

    public ImageView Start, Generator;
    public ImageView history;

    public VERSION_QrMainActivity() {
        this.lastPressTime = 0L;

    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.version_activity_qrmain);
        final NativeAdLayout native_layout = findViewById(R.id.native_container);
        final ImageView native_main_img = findViewById(R.id.native_space_img);
        // The native ad is requested once at creation in medium size; onResume later calls
        // showNativeAdOnResume on the same container.
        AdManager.getInstance(this).showNativeAd(this, native_layout, native_main_img, false, AdManager.SIZE_MEDIUM);
        ((ImageView) this.findViewById(R.id.iv_back)).setOnClickListener(v -> onBackPressed());
        this.Start = this.findViewById(R.id.start_scan);
        this.Generator = this.findViewById(R.id.qr_genrator);
        this.history = this.findViewById(R.id.chkSelect);
        this.history.setVisibility(View.VISIBLE);
        history.setImageResource(R.drawable.version_ic_history);
        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Turns the up arrow on only while the back stack has at least one entry. When the count
        // drops back to zero, nothing is changed.
        FragmentManager.OnBackStackChangedListener backStackListener = () -> {
            final int n = this.getSupportFragmentManager().getBackStackEntryCount();
            if (n > 0) {
                this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        };
        // the listener goes straight into the manager's listener list
        fragmentManager.addOnBackStackChangedListener(backStackListener);
        this.Start.setOnClickListener(view -> {
            // Runtime camera permission exists only from API 23 (M). On older devices the check is
            // skipped and the scanner opens straight away.
            final boolean needsPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CameraPermissions.checkCameraPermission(VERSION_QrMainActivity.this) != PackageManager.PERMISSION_GRANTED;
            if (needsPermission) {
                // Request code 1234 marks this camera request in the permission-result callback;
                // this click does not open the scanner.
                ActivityCompat.requestPermissions(VERSION_QrMainActivity.this, new String[]{"android.permission.CAMERA"}, 1234);
            } else {
                AdManager.showForwardAd(this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        // Request code 101 is the value onActivityResult matches to pick up the
                        // scan text.
                        VERSION_QrMainActivity.this.startActivityForResult(new Intent(VERSION_QrMainActivity.this, VERSION_ScanActivity.class), 101);
                    }
                });
            }
        });
        // The generator opens with a plain startActivity, since no result is expected back.
        this.Generator.setOnClickListener(view -> AdManager.showForwardAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                VERSION_QrMainActivity.this.startActivity(new Intent(VERSION_QrMainActivity.this, VERSION_QRGenratorActivity.class));
            }
        }));


        this.history.setOnClickListener(view -> {
            VERSION_QrMainActivity activity = VERSION_QrMainActivity.this;
            // If the stored "isPermissionAllow" flag is not set, a permission dialog is shown
            // instead of the history. Its Allow button goes to AllowPermissionClickListener and
            // its close button only dismisses it.
            if (!PreferenceStore.readFlag("isPermissionAllow")) {
                final Dialog dialog = new Dialog(activity, R.style.MyAlertDialogTheme);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.version_leave_layout_dialog_ask_permisstion);
                dialog.setCancelable(true);
                dialog.show();
                dialog.findViewById(R.id.leave_tvAllow).setOnClickListener(new AllowPermissionClickListener(activity, dialog, activity));
                dialog.findViewById(R.id.close_dialog).setOnClickListener(new DismissClickListener(dialog));
            } else {
                // History opens only when the flag is set, and then only after a forward ad.
                AdManager.showForwardAd(activity, new OpenHistoryCallback(activity));
            }
        });

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fresh lists are made on each resume so ads from an earlier resume do not pile up.
        this.adList = new ArrayList<>();
        this.shuffledAdList = new ArrayList<>();
        this.adImage = this.findViewById(R.id.ivAnimationAd);
        this.adLayout = findViewById(R.id.llAnimationAd);
        // The rotation needs all three conditions: the remote status is 1, and the ad list is
        // non-null and non-empty. If any one fails, the ad area is hidden.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            this.adLayout.setVisibility(View.VISIBLE);
            // repeat the available ads until there are four of them
            while (this.adList.size() < 4) {
                for (final AdItem adItem : AdManager.animaList) {
                    this.adList.add(adItem);
                    if (this.adList.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(this.adList);
            this.shuffledAdList.addAll(this.adList);
            // The first shuffled entry is shown. Removing it below leaves the three that are not
            // displayed.
            Glide.with(this).load(this.adList.get(0).appUrl).into(this.adImage);
            this.adImage.setOnClickListener(new QrMainAdClickListener(this));
            this.shuffledAdList.remove(0);
        } else {
            this.adLayout.setVisibility(View.GONE);
        }
        final NativeAdLayout native_layout = findViewById(R.id.native_container);
        final ImageView native_main_img = findViewById(R.id.native_space_img);
        // Refreshes the native ad each time the screen returns to the foreground.
        AdManager.getInstance(this).showNativeAdOnResume(this, native_layout, native_main_img, false, AdManager.SIZE_MEDIUM);
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code other than RESULT_OK, including cancel, takes the error
        // branch.
        if (resultCode == RESULT_OK) {
            // The intent check guards the extra read inside the callback, which runs later, after
            // the ad.
            if (requestCode == 101 && intent != null) {
                AdManager.showForwardAd(this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        // This key is the one VERSION_ScanActivity.handleResult writes the decoded
                        // text under. The text is forwarded with Status "First".
                        final String stringExtra = intent.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                        final Intent intent2 = new Intent(VERSION_QrMainActivity.this, VERSION_DisplayResultActivity.class);
                        intent2.putExtra("QRDetails", stringExtra);
                        intent2.putExtra("Status", "First");
                        VERSION_QrMainActivity.this.startActivity(intent2);
                        Log.d("QRCScanner-QrMainActivity", "Have scan result in your app activity :" + stringExtra);
                    }
                });
            }
        } else {
            Log.d("QRCScanner-QrMainActivity", "COULD NOT GET A GOOD RESULT.");
            // The dialog appears only when the error-decoding extra is present. A back press in
            // VERSION_ScanActivity finishes with no result or intent, so only the log line runs.
            if (intent != null && intent.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image") != null) {
                final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Scan Error");
                alertDialog.setMessage("QR Code could not be scanned");
                // -3 is DialogInterface.BUTTON_NEUTRAL.
                alertDialog.setButton(-3, "OK", new DismissListener());
                alertDialog.show();
            }
        }
    }


    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        // finish runs only inside the ad callback, so the screen stays open until AdManager calls
        // it.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                VERSION_QrMainActivity.this.finish();
            }
        });
    }

    static {
        DEFAULT_STATE = 0;

    }
}
