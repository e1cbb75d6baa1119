/*
 * Handles a tap on an ad view in VERSION_EditMessageActivity by opening the appName of the
 * activity's first adItems entry with a VIEW intent. Taps within one second of the activity's
 * lastTime are ignored.
 */
package app.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_EditMessageActivity;

public final  class EditMessageUrlClickListener implements View.OnClickListener {
    public final VERSION_EditMessageActivity activity;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        VERSION_EditMessageActivity messageActivity = this.activity;
        long timever = messageActivity.lastTime;
        // Ignore clicks within a second of the previous one.
        if (now - timever < 1000) return;
        // Updated before the list access, so even a tap that then throws blocks the next second of
        // taps.
        this.activity.lastTime = SystemClock.elapsedRealtime();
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

    public EditMessageUrlClickListener(VERSION_EditMessageActivity messageActivity) {
        this.activity = messageActivity;
    }
}
