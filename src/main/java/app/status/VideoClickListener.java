/*
 * Opens the appName of the fragment's first adList entry as a view intent when tapped, ignoring
 * taps that come within a second of the last accepted one.
 */
package app.status;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_VideoFragment;

public final class VideoClickListener implements View.OnClickListener {
    public final VERSION_VideoFragment fragment;

    public VideoClickListener(VERSION_VideoFragment versionVideoFragment) {
        fragment = versionVideoFragment;
    }

    public final void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.fragment.startTime >= 1000) {
            // Example: startTime 2000 ms, tap at 2400 ignored, tap at 3100 accepted and stored;
            // the update happens before the launch, so a failed launch still resets the window.
            this.fragment.startTime = SystemClock.elapsedRealtime();
            Uri uri = Uri.parse(this.fragment.adList.get(0).appName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                this.fragment.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

}
