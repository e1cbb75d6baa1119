/*
 * Dismisses its dialog, then sends the user to the system screen that grants this app permission
 * to modify system settings.
 */
package app.onboarding;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import util.DebugLog;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_MainActivity;

public final class WriteSettingsClickListener implements View.OnClickListener {
    public final version_Ad_MainActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        version_Ad_MainActivity activity = this.activity;
        // The permission screen exists from API 23. When the app can already write settings, the
        // click only closes the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse(DebugLog.newBuilder("package:").append(activity.getPackageName()).toString()));
            // The data URI is "package:" followed by this app's package name, so the system opens
            // the settings entry for this app. The result comes back to the activity's
            // onActivityResult with request code 101.
            activity.startActivityForResult(intent, 101);
        }
    }

    public WriteSettingsClickListener(version_Ad_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
