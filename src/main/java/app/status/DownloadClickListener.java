/*
 * Opens the appName of the fragment's first animationAds entry as a view intent when tapped,
 * ignoring taps that come within a second of the last accepted one.
 */
package app.status;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_DownloadFragment;

public final class DownloadClickListener implements View.OnClickListener {
    public final VERSION_DownloadFragment fragment;

    public void onClick(View view) {
        // Example: with lastLoadTime 5000 ms, a tap at 5600 is ignored and a tap at 6200 is
        // accepted; the stored time updates before launching, so a failed launch still starts a
        // new one-second window.
        if ((SystemClock.elapsedRealtime() - this.fragment.lastLoadTime) >= 1000) {
            this.fragment.lastLoadTime = SystemClock.elapsedRealtime();
            Uri uri = Uri.parse(this.fragment.animationAds.get(0).appName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                this.fragment.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public DownloadClickListener(VERSION_DownloadFragment versionDownloadFragment) {
        fragment = versionDownloadFragment;
    }

}
