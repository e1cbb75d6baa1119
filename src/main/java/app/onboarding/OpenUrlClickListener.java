/*
 * Opens the first ad entry's appName as a URI with a VIEW intent, ignoring clicks that come within
 * one second of the last accepted one.
 */
package app.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_MainActivity;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final version_Ad_MainActivity activity;

    @Override
    public final void onClick(View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        version_Ad_MainActivity activity = this.activity;
        // The one-second window shares backPressTime with the activity, so a back press just
        // before also blocks this click. A click 400 ms after the last one is dropped, while one
        // after 1200 ms goes through.
        if (elapsedRealtime - activity.backPressTime < 1000L) {
            return;
        }
        activity.backPressTime = SystemClock.elapsedRealtime();
        Uri uri = Uri.parse(this.activity.adList.get(0).appName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public OpenUrlClickListener(version_Ad_MainActivity activity) {
        this.activity = activity;
    }
}
