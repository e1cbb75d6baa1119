/*
 * Opens, with ACTION_VIEW, the link stored in appName of the first entry in VERSION_Texttoemoji's
 * animationAds. The screen's lastTime holds the elapsed-realtime of the last accepted tap, and
 * this listener both reads and updates it.
 */
package emojiads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_emojiText.VERSION_Texttoemoji;

/**
 * Opens the link of the animation ad that VERSION_Texttoemoji shows, ignoring taps within 1000 ms of the
 * last one.
 */
public final class AdClickListenerEmoji implements View.OnClickListener {
    public final VERSION_Texttoemoji screen;

    public AdClickListenerEmoji(VERSION_Texttoemoji screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // Example: a last tap at 5000 ms and a new one at 5800 ms give 800, so the new tap is
        // dropped.
        if (SystemClock.elapsedRealtime() - this.screen.lastTime < 1000) {
            return;
        }
        // Set before the launch, so a tap whose link no app can open still starts the pause.
        this.screen.lastTime = SystemClock.elapsedRealtime();
        try {
            this.screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.screen.animationAds.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
