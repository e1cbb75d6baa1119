/*
 * Shows the cleaner list for the category picked on the main cleaner screen. It reads the static
 * selectedCategory, creates one of three fragment types without arguments, and places it in the
 * loadCleanerData container. The category is saved to and restored from instance state. Back shows
 * an ad and finishes the activity from its callback.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvezo.gbdownloadapk.R;

import app.ads.ActionCallback;
import app.ads.AdManager;

import app.melmerel.media.MediaListFragment;
import app.melmerel.media.WhatsCleanerFragment;
import app.melmerel.media.WhatsDocumentFragment;

public class VERSION_WhatsClearDataLoad extends AppCompatActivity {
    public FrameLayout loadContainer;
    /**
     * Stays null if the category matches none of the nine names.
     */
    public Fragment cleanerFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after the process was ended: the static category is empty again, so it comes
        // back from the saved state.
        if (savedInstanceState != null) {
            // Falls back to an empty string when the key is missing; the key must match the one
            // written in onSaveInstanceState.
            VERSION_WhatsCleanerMainActivity.selectedCategory = savedInstanceState.getString("selectedCategory", "");
        }

        setContentView(R.layout.version_activity_whats_clear_data_load);

        loadContainer = findViewById(R.id.loadCleanerData);

        // Mapping: Video, Image, Gif, ProfilePhoto, Status and WallPaper use MediaListFragment,
        // Document uses WhatsDocumentFragment, and Database and Audio use WhatsCleanerFragment.
        if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Video")) {
                cleanerFragment = new MediaListFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Image")) {
               cleanerFragment = new MediaListFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Gif")) {
               cleanerFragment = new MediaListFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Document")) {
                cleanerFragment = new WhatsDocumentFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("ProfilePhoto")) {
                cleanerFragment = new MediaListFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Status")) {
                cleanerFragment = new MediaListFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Database")) {
                cleanerFragment = new WhatsCleanerFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Audio")) {
                cleanerFragment = new WhatsCleanerFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("WallPaper")) {
                cleanerFragment = new MediaListFragment();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The transaction is never put on the back stack, so Back goes to onBackPressed rather
        // than popping the fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On recreation the fragment manager has already restored the earlier fragment; replace
        // swaps it for the new instance instead of adding a second one.
        transaction.replace(R.id.loadCleanerData, cleanerFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit() is not allowed after state is saved. That is safe here because it runs inside
        // onCreate.
        transaction.commit();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save so the category survives even if the process ends while this
        // screen is in the background.
        outState.putString("selectedCategory", VERSION_WhatsCleanerMainActivity.selectedCategory);
    }

    @Override
    public void onBackPressed() {
            // As on the main screen, super is not called, and finish only runs once the back ad's
            // callback fires.
            AdManager mAdManager = AdManager.getInstance(VERSION_WhatsClearDataLoad.this);
            mAdManager.showBackAd(VERSION_WhatsClearDataLoad.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                            VERSION_WhatsClearDataLoad.this.finish();
                    }
            });
    }

}
