/*
 * Handles a tap on an ad view in VERSION_StatusDownloadActivity by opening the appName of the
 * first animAds entry with a VIEW intent. Taps within one second of the activity's lastTime are
 * ignored.
 */
package app.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_StatusDownloadActivity;

public final  class StatusDownloadUrlClickListener implements View.OnClickListener {
    public final VERSION_StatusDownloadActivity activity;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        VERSION_StatusDownloadActivity downloadActivity = this.activity;
        long timever = downloadActivity.lastTime;
        // Ignore clicks within a second of the previous one.
        if (now - timever < 1000) return;
        // The stamp is written before the list is read, so a tap that throws below still blocks
        // the next second of taps.
        this.activity.lastTime = SystemClock.elapsedRealtime();
        // An empty animAds list throws IndexOutOfBoundsException here.
        Uri uri = Uri.parse(this.activity.animAds.get(0).appName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.activity.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            return;
        }
    }

    public StatusDownloadUrlClickListener(VERSION_StatusDownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }
}
