/*
 * Handles a tap on an ad view in VERSION_StatusVideoActivity by opening the appName of the first
 * adItems entry with a VIEW intent. The one-second debounce uses the activity's timestamp field
 * instead of lastTime.
 */
package app.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_StatusVideoActivity;

public final  class StatusVideoUrlClickListener implements View.OnClickListener {
    public final VERSION_StatusVideoActivity activity;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        VERSION_StatusVideoActivity videoActivity = this.activity;
        long timever = videoActivity.timestamp;
        // Ignore clicks within a second of the previous one.
        if (now - timever < 1000) return;
        // Stamped before the list access, so a failing tap still starts the one-second window.
        this.activity.timestamp = SystemClock.elapsedRealtime();
        // An empty adItems list throws IndexOutOfBoundsException here.
        Uri uri = Uri.parse(this.activity.adItems.get(0).appName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.activity.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            return;
        }
    }

    public StatusVideoUrlClickListener(VERSION_StatusVideoActivity videoActivity) {
        this.activity = videoActivity;
    }
}
