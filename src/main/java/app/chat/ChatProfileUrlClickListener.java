/*
 * Handles a tap on an ad view in VERSION_ChatProfile by opening the appName of the profile's first
 * adItems entry with a VIEW intent. Repeat taps within one second of the profile's lastTime are
 * ignored.
 */
package app.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_ChatProfile;

public final  class ChatProfileUrlClickListener implements View.OnClickListener {
    public final VERSION_ChatProfile profile;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        VERSION_ChatProfile profile = this.profile;
        long timever = profile.lastTime;
        // Ignore clicks within a second of the previous one.
        if (now - timever < 1000) return;
        // lastTime is updated before the list access, so a failing tap still starts a new
        // one-second window.
        this.profile.lastTime = SystemClock.elapsedRealtime();
        // An empty adItems list throws IndexOutOfBoundsException here.
        Uri uri = Uri.parse(this.profile.adItems.get(0).appName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.profile.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            return;
        }
    }

    public ChatProfileUrlClickListener(VERSION_ChatProfile profile) {
        this.profile = profile;
    }
}
