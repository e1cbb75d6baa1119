package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_BubbleFraActivity;

/**
 * Opens the animation ad shown on the screen (the first of its shuffled list).
 */
public final class BubbleAdClickListener implements View.OnClickListener {
    public final VERSION_BubbleFraActivity activity;

    public BubbleAdClickListener(VERSION_BubbleFraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Taps within 1000 ms of the last accepted one are ignored.
        if (SystemClock.elapsedRealtime() - activity.lastShownTime < 1000) {
            return;
        }
        // Stored before startActivity, so a tap that finds no app for the link still restarts the
        // 1000 ms window.
        activity.lastShownTime = SystemClock.elapsedRealtime();
        // AdManager.parseAnimaList keeps the ad's link in appName.
        try {
            // shuffledAds must hold at least one ad, since get(0) throws on an empty list.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.shuffledAds.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
