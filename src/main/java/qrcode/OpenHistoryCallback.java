/*
 * Holds the activity given by its caller and, when callbackCall runs, starts
 * VERSION_ViewHistoryActivity from it; it does nothing on its own until that call.
 */
package qrcode;

import android.app.Activity;
import android.content.Intent;

import com.ralvezo.gbdownloadapk.version_Other.version_qrcode.VERSION_ViewHistoryActivity;

import app.ads.ActionCallback;

/**
 * Opens the scan history once the interstitial is done.
 */
public final class OpenHistoryCallback implements ActionCallback {
    public final Activity activity;

    public OpenHistoryCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void callbackCall() {
        this.activity.startActivity(new Intent(this.activity, VERSION_ViewHistoryActivity.class));
    }
}
