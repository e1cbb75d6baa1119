package overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ralvezo.gbdownloadapk.ChatStyle.version_floating.version_stylish.VERSION_FloatingStylishOpenShortCutActivity;

/**
 * Runs while the overlay-permission settings are open: it checks every half second whether the
 * permission was granted, and then opens the floating bubble. It stops with the screen that asked.
 */
public final class OverlayPermissionTask implements Runnable {
    public final Activity activity;

    public OverlayPermissionTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ends the polling once the asking screen is destroyed, so nothing is started from a dead
        // activity.
        if (activity.isDestroyed()) {
            return;
        }
        if (Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(activity, VERSION_FloatingStylishOpenShortCutActivity.class));
        } else {
            // Reposts itself after 500 ms on the main looper; polling ends only on a grant or when
            // the screen is destroyed.
            new Handler(Looper.getMainLooper()).postDelayed(this, 500L);
        }
    }
}
