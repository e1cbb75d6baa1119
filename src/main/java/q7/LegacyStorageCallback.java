package q7;

import android.content.Intent;

import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsClearDataLoad;

import app.ads.ActionCallback;

/**
 * At API 29 and below: opens the list of the chosen category, read from the storage folders by path.
 */
public final class LegacyStorageCallback implements ActionCallback {
    public final VERSION_WhatsCleanerMainActivity activity;

    public LegacyStorageCallback(VERSION_WhatsCleanerMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Invoked through ActionCallback by the ad flow; it only starts the list screen, with no
     * extras in the intent.
     */
    @Override
    public final void callbackCall() {
        activity.startActivity(new Intent(activity, VERSION_WhatsClearDataLoad.class));
    }
}
