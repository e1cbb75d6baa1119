/*
 * Turns a tap into a view intent for the link in appName of the screen's first adItems entry; the
 * last-tap time lives on the screen itself, so it outlasts this listener.
 */
package profileads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_profilesearch.VERSION_SearchProfileActivity;

/**
 * Opens the link of the animation ad that VERSION_SearchProfileActivity shows, ignoring taps within 1000 ms of the
 * last one.
 */
public final class ProfileAnimationAdListener implements View.OnClickListener {
    public final VERSION_SearchProfileActivity screen;

    public ProfileAnimationAdListener(VERSION_SearchProfileActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // A tap 800 ms after the last accepted one is dropped; one at 1000 ms passes.
        if (SystemClock.elapsedRealtime() - this.screen.lastActionTime < 1000) {
            return;
        }
        this.screen.lastActionTime = SystemClock.elapsedRealtime();
        // With no app to open the link, the failure is swallowed.
        try {
            this.screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.screen.adItems.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
