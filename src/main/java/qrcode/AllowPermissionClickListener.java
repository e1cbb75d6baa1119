package qrcode;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.ralvezo.gbdownloadapk.version_Other.version_qrcode.VERSION_QrMainActivity;

import app.ads.AdManager;
import app.permission.PermissionHelper;
import app.rating.PreferenceStore;

/**
 * The ask-permission dialog's Allow: asks for the storage permissions; once they are granted the
 * flag is stored, so the dialog is not asked again, and the history opens after the interstitial.
 */
public final class AllowPermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final VERSION_QrMainActivity qrMain;

    public AllowPermissionClickListener(Activity activity, Dialog dialog, VERSION_QrMainActivity qrMain) {
        this.activity = activity;
        this.dialog = dialog;
        this.qrMain = qrMain;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the dialog is gone however the system permission prompt is answered.
        this.dialog.dismiss();
        PermissionHelper.requestPermission(this.activity, PermissionHelper.getPermissions(), granted -> {
            // Stored on both outcomes, so a refusal overwrites an earlier true.
            PreferenceStore.writeFlag("isPermissionAllow", granted);
            if (granted) {
                // showForwardAd runs the callback whether the ad shows, fails or is skipped.
                AdManager.showForwardAd(this.qrMain, new OpenHistoryCallback(this.qrMain));
            } else {
                Toast.makeText(this.activity, "Please allow permission..!!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
