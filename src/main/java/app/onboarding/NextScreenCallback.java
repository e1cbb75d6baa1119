/*
 * Runs once the permission screen is done and chooses the next screen. When the remote
 * "App_Screen" setting contains "3" and the "isAllScreenCheck" flag is unset, it goes to the swipe
 * screen; otherwise it goes to the main activity. The permission activity is then finished, so
 * Back does not return to it.
 */
package app.onboarding;

import android.content.Context;
import android.content.Intent;

import app.ads.ActionCallback;
import app.ads.AppConfig;
import app.rating.PreferenceStore;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_MainActivity;
import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_PermissionActivity;
import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_SwipeScreenActivity;

public final class NextScreenCallback implements ActionCallback {
    public final version_Ad_PermissionActivity activity;

    public NextScreenCallback(version_Ad_PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callbackCall() {
        Context context;
        Intent intent;
        // The default "0" contains no "3", so without a remote value the swipe screen is skipped.
        // A value such as "23" shows it only until the flag is stored.
        if (AppConfig.getString("App_Screen", "0").contains("3") && !PreferenceStore.readFlag("isAllScreenCheck")) {
            context = this.activity;
            intent = new Intent(this.activity, version_Ad_SwipeScreenActivity.class);
        } else {
            context = this.activity;
            intent = new Intent(this.activity, version_Ad_MainActivity.class);
        }
        context.startActivity(intent);
        this.activity.finish();
    }
}
