/*
 * Checks the camera permission, which gives PERMISSION_GRANTED or PERMISSION_DENIED, and requests
 * permissions with the fixed request code 12345.
 */
package app.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

public final class CameraPermissions {
    public static int checkCameraPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA);
    }

    public static void requestPermissionsFor(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 12345);
    }
}
