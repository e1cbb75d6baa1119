/*
 * Shows nine WhatsApp cleaner category buttons and makes sure the app can read the WhatsApp media
 * folder before any category opens. Each tap stores its category in the static selectedCategory
 * and calls requestStorageAccess. On API levels above Q, that call needs a persisted tree-URI
 * grant; without one it shows a dialog that opens the system folder picker at the WhatsApp media
 * path, and onActivityResult keeps the grant. With a grant, or on older versions, a forward ad
 * runs with a storage callback built around this activity. onResume also fills an animated ad slot
 * and a native ad.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import util.PackageChecker;
import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import q7.AnimationAdClickListener;
import q7.ScopedStorageCallback;
import q7.LegacyStorageCallback;

public class VERSION_WhatsCleanerMainActivity extends AppCompatActivity {
    public ImageView videoButton, imageButton, gifButton, documentButton, profilePhotoButton, statusButton, databaseButton, audioButton, wallPaperButton;
    public long lastClickTime = 0;
    /**
     * Static, so VERSION_WhatsClearDataLoad reads the last tapped category directly; the value
     * must be one of the strings it compares against.
     */
    public static String selectedCategory = "";

    /**
     * animationAds holds the four ads picked on each resume; remainingAnimationAds holds the same
     * list minus the one shown first.
     */
    public ArrayList<AdItem> remainingAnimationAds, animationAds;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;

    /**
     * Static and given the activity, so the button lambdas and the callbacks share one entry
     * point. Above Q (API 30 and up) it counts any persisted grant this app holds, not a
     * particular folder.
     */
    public static void requestStorageAccess(VERSION_WhatsCleanerMainActivity activity) {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (activity.getContentResolver().getPersistedUriPermissions().size() > 0) {
                ActionCallback actionLoadView = new ScopedStorageCallback(activity);
                AdManager.getInstance(activity).showForwardAd(activity, actionLoadView);
            } else {
                activity.showPermissionDialog();
            }
        } else {
            ActionCallback actionLoadView = new LegacyStorageCallback(activity);
            AdManager.getInstance(activity).showForwardAd(activity, actionLoadView);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Both lists are rebuilt on every resume, so ads picked on an earlier resume never carry
        // over.
        animationAds = new ArrayList<>();
        remainingAnimationAds = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // The non-empty check on animaList is what lets the fill loop below end.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);
            // Cycles through animaList until exactly four entries exist: with three ads A, B, C
            // the result is A, B, C, A; with five, only the first four are taken.
            while (animationAds.size() < 4) {
                for (AdItem adItem : AdManager.animaList) {
                    animationAds.add(adItem);
                    if (animationAds.size() >= 4) break;
                }}
            Collections.shuffle(animationAds);
            remainingAnimationAds.addAll(animationAds);
            com.bumptech.glide.Glide.with(VERSION_WhatsCleanerMainActivity.this)
                    .load(animationAds.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new AnimationAdClickListener(VERSION_WhatsCleanerMainActivity.this));
            // The displayed ad is removed so the remaining list holds the other three.
            remainingAnimationAds.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }
        // Runs on every resume, in addition to the showNativeAd call in onCreate, into the same
        // container.
        AdManager.getInstance(VERSION_WhatsCleanerMainActivity.this).showNativeAdOnResume(
                VERSION_WhatsCleanerMainActivity.this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                false, AdManager.SIZE_MEDIUM
        );
    }

    public void showPermissionDialog() {

        Dialog dialog = new Dialog(VERSION_WhatsCleanerMainActivity.this, R.style.FullDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.version_dialog_whatsapp_permission);
        TextView tvAllow = dialog.findViewById(R.id.tvAllow);
        ((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.allow_app_to_access_whatsapp_media_folder));

        // On API Q and below the tap only closes the dialog, because those versions take the
        // legacy path and need no tree grant.
        tvAllow.setOnClickListener(v -> {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
                    Intent intent;
                    StorageVolume volume = sm.getPrimaryStorageVolume();
                    intent = volume.createOpenDocumentTreeIntent();
                    // Point the folder picker at the WhatsApp media folder
                    Uri startDir = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                    // The picker's initial URI is turned from a root URI into a document URI, then
                    // an encoded colon (%3A) and the already-encoded path are appended. With
                    // com.whatsapp the tail becomes %3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp.
                    String scheme = startDir.toString().replace("/root/", "/document/");
                    scheme += "%3A" + whatsAppMediaPath;
                    Uri uri = Uri.parse(scheme);
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                    // Request code 2001 must match the check in onActivityResult, or the chosen
                    // folder is never persisted.
                    this.startActivityForResult(intent, 2001);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Set in onCreate before the permission dialog can first appear; it is already URL-encoded,
     * with %2F for each slash.
     */
    public String whatsAppMediaPath;

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled picker returns a result other than RESULT_OK, so nothing is kept and the
            // dialog comes back on the next tap.
            if (requestCode == 2001 && resultCode == RESULT_OK) {
                Uri treeUri = data.getData();
                Log.e("WhatsCleanerMainTAG", " Permission Granted");
                // Persisting the grant lets it outlive this process. From then on,
                // requestStorageAccess and onCreate see at least one persisted permission and skip
                // the dialog. Only a WhatsApp folder (one with Media in it, which the lists read) is
                // kept; for any other folder the dialog asks again on the next tap.
                if (DocumentFile.fromTreeUri(this, treeUri).findFile("Media") != null) {
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * super is not called; the activity only finishes from the back-ad callback.
     */
    @Override
    public void onBackPressed() {
        AdManager mAdManager = AdManager.getInstance(VERSION_WhatsCleanerMainActivity.this);
        mAdManager.showBackAd(VERSION_WhatsCleanerMainActivity.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                VERSION_WhatsCleanerMainActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.version_activity_whats_cleaner_main);

        AdManager.getInstance(VERSION_WhatsCleanerMainActivity.this).showNativeAd(
                VERSION_WhatsCleanerMainActivity.this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                false, AdManager.SIZE_MEDIUM
        );

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> onBackPressed());

        videoButton = findViewById(R.id.video);
        imageButton = findViewById(R.id.image);
        gifButton = findViewById(R.id.gif);
        documentButton = findViewById(R.id.document);
        profilePhotoButton = findViewById(R.id.profilePhoto);
        statusButton = findViewById(R.id.status);
        databaseButton = findViewById(R.id.database);
        audioButton = findViewById(R.id.audio);
        wallPaperButton = findViewById(R.id.wallPaper);

        // com.whatsapp is checked first, so when both apps are installed the regular WhatsApp
        // folder is used.
        if (PackageChecker.isInstalled(getPackageManager(), "com.whatsapp")) {
            whatsAppMediaPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp";
        } else if (PackageChecker.isInstalled(getPackageManager(), "com.whatsapp.w4b")) {
            whatsAppMediaPath = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business";
        }

        // The dialog appears as soon as the screen opens when no grant exists yet on API 30 and
        // up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (getContentResolver().getPersistedUriPermissions().size() > 0) {
                Log.e("WhatsCleanerMainTAG", " Permission Granted");
            } else {
                showPermissionDialog();
            }
        }

        // Each button sets the category before requesting access, so the category is already
        // stored when the callback runs.
        videoButton.setOnClickListener(view -> {
            selectedCategory = "Video";
            requestStorageAccess(VERSION_WhatsCleanerMainActivity.this);
        });

        imageButton.setOnClickListener(view -> {
            selectedCategory = "Image";
            requestStorageAccess(VERSION_WhatsCleanerMainActivity.this);
        });

        gifButton.setOnClickListener(view -> {
            selectedCategory = "Gif";
            requestStorageAccess(VERSION_WhatsCleanerMainActivity.this);
        });

        documentButton.setOnClickListener(view -> {
            selectedCategory = "Document";
            requestStorageAccess(VERSION_WhatsCleanerMainActivity.this);
        });

        profilePhotoButton.setOnClickListener(view -> {
            selectedCategory = "ProfilePhoto";
            requestStorageAccess(VERSION_WhatsCleanerMainActivity.this);
        });

        statusButton.setOnClickListener(view -> {
            selectedCategory = "Status";
            requestStorageAccess(VERSION_WhatsCleanerMainActivity.this);
        });

        databaseButton.setOnClickListener(view -> {
            selectedCategory = "Database";
            requestStorageAccess(VERSION_WhatsCleanerMainActivity.this);
        });

        audioButton.setOnClickListener(view -> {
            selectedCategory = "Audio";
            requestStorageAccess(VERSION_WhatsCleanerMainActivity.this);
        });

        wallPaperButton.setOnClickListener(view -> {
            selectedCategory = "WallPaper";
            requestStorageAccess(VERSION_WhatsCleanerMainActivity.this);
        });

    }

}
