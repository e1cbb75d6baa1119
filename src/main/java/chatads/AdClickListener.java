/*
 * Opens the current animation ad's link in any app that can view it. Taps are throttled through
 * the screen's shared lastTime field.
 */
package chatads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_directChat.VERSION_ChatDirect;

/**
 * Opens the link of the animation ad that VERSION_ChatDirect shows, ignoring taps within 1000 ms of the
 * last one.
 */
public final class AdClickListener implements View.OnClickListener {
    public final VERSION_ChatDirect screen;

    public AdClickListener(VERSION_ChatDirect screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // For example, with lastTime 5000 a tap at 5600 gives 600 < 1000 and is dropped without
        // touching lastTime, so the window counts from the last accepted tap.
        if (SystemClock.elapsedRealtime() - this.screen.lastTime < 1000) {
            return;
        }
        this.screen.lastTime = SystemClock.elapsedRealtime();
        try {
            // The first animation ad's appName is used as the link. If no app can handle the
            // intent, the tap does nothing.
            this.screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.screen.animationAds.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
