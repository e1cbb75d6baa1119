package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_FontFragActivity;

/**
 * Opens the animation ad shown on the screen (the first of its shuffled list).
 */
public final class FontAdClickListener implements View.OnClickListener {
    public final VERSION_FontFragActivity activity;

    public FontAdClickListener(VERSION_FontFragActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Taps within 1000 ms of the last accepted one are ignored.
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
            return;
        }
        // Stored before the launch, so a tap that finds no app for the link still restarts the
        // 1000 ms window.
        activity.lastClickTime = SystemClock.elapsedRealtime();
        // AdManager.parseAnimaList keeps the ad's link in appName.
        try {
            // adItems must hold at least one ad, since get(0) throws on an empty list.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adItems.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
