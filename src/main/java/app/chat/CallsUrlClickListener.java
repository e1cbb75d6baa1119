/*
 * Handles a tap on an ad view in VERSION_CallsFragment by opening the appName of the fragment's
 * first adItems entry with a VIEW intent. The one-second debounce uses the fragment's lastTime
 * field, so any other code that writes that field also shifts this window.
 */
package app.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_CallsFragment;

public final  class CallsUrlClickListener implements View.OnClickListener {
    public final VERSION_CallsFragment fragment;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        VERSION_CallsFragment callsFragment = this.fragment;
        long timever = callsFragment.lastTime;
        // Ignore clicks within a second of the previous one.
        if (now - timever < 1000) return;
        // The clock is read again here rather than reusing now, so the next window starts at this
        // accepted click.
        this.fragment.lastTime = SystemClock.elapsedRealtime();
        // appName is parsed as a URI. An empty adItems list throws IndexOutOfBoundsException here,
        // after lastTime has already been updated.
        Uri uri = Uri.parse(this.fragment.adItems.get(0).appName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.fragment.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            return;
        }
    }

    public CallsUrlClickListener(VERSION_CallsFragment callsFragment) {
        this.fragment = callsFragment;
    }
}
