package q7;

import android.content.Intent;

import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsClearDataLoad;

import app.ads.ActionCallback;

/**
 * Above API 29, once a folder grant is kept: opens the list of the chosen category, read through the grant.
 */
public final class ScopedStorageCallback implements ActionCallback {
    public final VERSION_WhatsCleanerMainActivity activity;

    public ScopedStorageCallback(VERSION_WhatsCleanerMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The intent carries no extras, so the category must already be chosen on the main screen
     * before this callback runs.
     */
    @Override
    public final void callbackCall() {
        activity.startActivity(new Intent(activity, VERSION_WhatsClearDataLoad.class));
    }
}
