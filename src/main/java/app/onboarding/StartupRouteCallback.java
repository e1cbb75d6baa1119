/*
 * Chooses the first screen after the privacy step, then finishes the privacy activity so Back does
 * not return to it.
 */
package app.onboarding;

import android.content.Intent;
import android.provider.Settings;

import app.ads.ActionCallback;
import app.ads.AppConfig;
import app.rating.PreferenceStore;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_MainActivity;
import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_PermissionActivity;
import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_Privacy_Policy_Activity;
import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_SwipeScreenActivity;

public final class StartupRouteCallback implements ActionCallback {
    public final version_Ad_Privacy_Policy_Activity activity;

    @Override
    public final void callbackCall() {
        version_Ad_Privacy_Policy_Activity activity = this.activity;
        activity.getClass();
        // Checks run in order. If "App_Screen" contains "2" and overlay permission is missing, the
        // permission screen opens. Otherwise, if it contains "3" and "isAllScreenCheck" is unset,
        // the swipe screen opens. Everything else opens the main activity. For example, "23" with
        // overlays already allowed and the flag unset opens the swipe screen.
        activity.startActivity(AppConfig.getString("App_Screen", "0").contains("2") && !Settings.canDrawOverlays(activity) ? new Intent(activity, version_Ad_PermissionActivity.class) : AppConfig.getString("App_Screen", "0").contains("3") && !PreferenceStore.readFlag("isAllScreenCheck") ? new Intent(activity, version_Ad_SwipeScreenActivity.class) : new Intent(activity, version_Ad_MainActivity.class));
        activity.finish();
    }

    public StartupRouteCallback(version_Ad_Privacy_Policy_Activity activity) {
        this.activity = activity;
    }
}
