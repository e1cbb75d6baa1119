package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Runtime permissions: the storage permissions asked before the screens that read saved media,
 * and the overlay permission of the start.
 */
public final class PermissionHelper {

    public interface PermissionCallback {
        /**
         * Called once per check, with true only when every asked permission is granted; any
         * denial, including a permanent one, gives false.
         */
        void version_onCallBackPermission(boolean version_isPermissionGranted);
    }

    /**
     * The storage permissions that this Android version grants at run time: the media permissions
     * from API 33, read access from API 30, read and write below.
     */
    public static String[] getPermissions() {
        // From API 33 READ_EXTERNAL_STORAGE is no longer granted, so each media kind is asked for
        // by its own permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // From API 30 write access grants nothing beyond read, so it is asked for only below.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Asks for the permissions that are not granted yet and reports whether all of them are.
     */
    public static void requestPermission(Activity activity, String[] permissions, final PermissionCallback callback) {
        Dexter.withContext(activity).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                callback.version_onCallBackPermission(report.areAllPermissionsGranted());
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // No rationale is shown; the request goes straight on to the system dialog.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Opens the system screen where the user lets this app draw over other apps.
     */
    public static void requestOverlayPermission(Activity activity) {
        // The "package:" uri opens this app's own entry rather than the list of all apps.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
    }
}
