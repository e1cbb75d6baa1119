/*
 * Opens, with ACTION_VIEW, the link stored in appName of the first adList entry of
 * VERSION_MainActivity1. The screen's lastTapTime is the shared record of the last accepted tap.
 */
package home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.VERSION_MainActivity1;

/**
 * Opens the link of the animation ad that VERSION_MainActivity1 shows, ignoring taps within 1000 ms of the
 * last one.
 */
public final class AdClickListener implements View.OnClickListener {
    public final VERSION_MainActivity1 screen;

    public AdClickListener(VERSION_MainActivity1 screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // Example: a last tap at 2000 ms and a new one at 2999 ms give 999, so the tap is ignored.
        if (SystemClock.elapsedRealtime() - this.screen.lastTapTime < 1000) {
            return;
        }
        this.screen.lastTapTime = SystemClock.elapsedRealtime();
        try {
            // When no app can open the link, the exception is swallowed and the tap still counts.
            this.screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.screen.adList.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
