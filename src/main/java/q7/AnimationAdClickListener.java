package q7;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;

/**
 * Opens the animation ad shown on the cleaner's home screen (the first of its shuffled list).
 */
public final class AnimationAdClickListener implements View.OnClickListener {
    public final VERSION_WhatsCleanerMainActivity activity;

    public AnimationAdClickListener(VERSION_WhatsCleanerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Taps within 1000 ms of the last accepted one are ignored.
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
            return;
        }
        // Set before the launch, so a tap whose link no installed app can open still starts a
        // fresh 1000 ms window.
        activity.lastClickTime = SystemClock.elapsedRealtime();
        // AdManager.parseAnimaList keeps the ad's link in appName.
        try {
            // The list must hold at least one ad; get(0) throws on an empty list.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.animationAds.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
