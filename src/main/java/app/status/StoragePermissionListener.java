/*
 * Shows a full-screen dialog asking to allow access to a media folder, and on its allow button
 * launches the system folder picker on newer devices. The picker starts at a folder built from the
 * activity's selectedPath, and its result returns to the activity under request code 2001. The
 * allow TextView is also stored on the activity as emptyText.
 */
package app.status;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_StatusActivity;

public final class StoragePermissionListener implements View.OnClickListener {
    public final VERSION_StatusActivity activity;

    public StoragePermissionListener(VERSION_StatusActivity versionStatusActivity) {
        this.activity = versionStatusActivity;
    }

    public final void onClick(View view) {
        Dialog dialog = new Dialog(this.activity, R.style.FullDialog);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.version_dialog_whatsapp_permission);
        ((TextView) dialog.findViewById(R.id.title)).setText(this.activity.getResources().getString(R.string.allow_app_to_access_whatsapp_media_folder));
        VERSION_StatusActivity versionStatusActivity = this.activity;
        TextView tvAllow = dialog.findViewById(R.id.tvAllow);
        // The activity keeps a reference to this dialog's view even after the dialog is dismissed.
        versionStatusActivity.emptyText = tvAllow;
        tvAllow.setOnClickListener(new View.OnClickListener() {
            public final Dialog dialogToDismiss;

            {
                this.dialogToDismiss = dialog;
            }

            public final void onClick(View view) {
                StoragePermissionListener listener = StoragePermissionListener.this;
                Dialog dialog = this.dialogToDismiss;
                listener.getClass();
                try {
                    // Only SDK levels above 29 launch the picker; on older ones the tap just
                    // dismisses the dialog.
                    if (Build.VERSION.SDK_INT > 29) {
                        Intent createOpenDocumentTreeIntent = ((StorageManager) listener.activity.getSystemService("storage")).getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                        // A missing initial URI makes the next line throw a NullPointerException,
                        // which the catch below only prints.
                        Uri uri = (Uri) createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                        // Any "/root/" segment in the suggested URI is rewritten to "/document/",
                        // and "%3A" plus selectedPath is appended to name the starting folder.
                        String replace = uri.toString().replace("/root/", "/document/");
                        createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(replace + "%3A" + listener.activity.selectedPath));
                        // The result reaches the activity's onActivityResult with request code
                        // 2001, which the activity must match to read the chosen folder.
                        listener.activity.startActivityForResult(createOpenDocumentTreeIntent, 2001);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissal runs after the try, so the dialog closes whether the launch succeeded,
                // failed or was skipped.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
