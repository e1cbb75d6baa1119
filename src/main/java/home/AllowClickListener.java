package home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.VERSION_MainActivity1;

import app.ads.AdManager;
import app.permission.PermissionHelper;
import app.rating.PreferenceStore;

/**
 * Allow in the storage-permission dialog of the tools menu: asks for the storage permissions, records
 * the answer under "isPermissionAllow", and on a grant opens the status saver after the forward ad.
 */
public final class AllowClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final VERSION_MainActivity1 screen;

    public AllowClickListener(Activity activity, Dialog dialog, VERSION_MainActivity1 screen) {
        this.activity = activity;
        this.dialog = dialog;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // Closed before the request, so the dialog is gone whatever the answer; a refusal then
        // shows only the toast.
        dialog.dismiss();
        PermissionHelper.requestPermission(activity, PermissionHelper.getPermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void version_onCallBackPermission(boolean granted) {
                // Both answers are written, so a refusal overwrites an earlier grant stored under
                // "isPermissionAllow".
                PreferenceStore.writeFlag("isPermissionAllow", granted);
                if (granted) {
                    // The status saver opens only on a grant, and only after the forward ad hands
                    // control to the callback.
                    AdManager.showForwardAd(activity, new OpenStatusSaverCallback(screen));
                } else {
                    Toast.makeText(activity, "Please allow permission..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
