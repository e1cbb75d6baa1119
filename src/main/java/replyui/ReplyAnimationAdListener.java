/*
 * A tap listener that debounces through a timestamp kept on its screen, then asks the system to
 * view the first ad item's appName parsed as a URI. When no installed app handles that URI, the
 * exception is swallowed and nothing opens.
 */
package replyui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_reply.VERSION_ReplyActivity;

/**
 * Opens the link of the animation ad that VERSION_ReplyActivity shows, ignoring taps within 1000 ms of the
 * last one.
 */
public final class ReplyAnimationAdListener implements View.OnClickListener {
    public final VERSION_ReplyActivity screen;

    public ReplyAnimationAdListener(VERSION_ReplyActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.screen.lastActionTime < 1000) {
            return;
        }
        // Stamped before launching, so even a tap whose launch fails blocks further taps for the
        // next 1000 ms.
        this.screen.lastActionTime = SystemClock.elapsedRealtime();
        try {
            this.screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.screen.adItems.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
