/*
 * Opens the appName of the activity's first animationAds entry as a view intent, ignoring taps
 * that come within a second of the last accepted one.
 */
package app.status;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_StatusActivity;

public final class StatusClickListener implements View.OnClickListener {
    public final VERSION_StatusActivity activity;

    public StatusClickListener(VERSION_StatusActivity versionStatusActivity) {
        this.activity = versionStatusActivity;
    }

    public void onClick(View view) {
        // elapsedRealtime keeps counting through sleep and clock changes, so the one-second gap
        // holds even if the wall clock is reset.
        if (SystemClock.elapsedRealtime() - activity.timestamp >= 1000) {
            // The timestamp updates before the launch, so a launch that fails still blocks taps
            // for the next second.
            activity.timestamp = SystemClock.elapsedRealtime();
            Uri uri = Uri.parse(activity.animationAds.get(0).appName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

}
