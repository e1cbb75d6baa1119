/*
 * Shows a dialog that asks for folder access. The dialog's allow button, on API levels above Q,
 * launches the system document-tree picker with an initial location built from whatsappPath, using
 * request code 2001. On lower levels the button only closes the dialog. The allow view is kept in
 * the fragment's allowText field, so each click on the trigger view replaces it with the view from
 * a new dialog.
 */
package app.chat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.view.View;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_StausFragment;

public  final class StoragePermissionClickListener implements View.OnClickListener {
    public final VERSION_StausFragment fragment;

    @Override
    public final void onClick(View view) {
        VERSION_StausFragment status = this.fragment;
        // A new Dialog is built on every click; the fragment is passed as its Context.
        Dialog dialog = new Dialog(status, R.style.SheetDialog);
        // Feature 1 is Window.FEATURE_NO_TITLE, which removes the title bar; it must be requested
        // before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.version_dialog_whatsapp_permission);
        this.fragment.allowText = dialog.findViewById(R.id.tvAllow);
        this.fragment.allowText.setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view) {
                StoragePermissionClickListener listener = StoragePermissionClickListener.this;
                Dialog dialog = this.shownDialog;
                try {
                    // On Q and lower, no picker is launched.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        // Ask for folder access, starting the picker at the status folder.
                        StorageManager storageManager = (StorageManager) listener.fragment.getSystemService("storage");
                        Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                        // Turns the picker's root URI into a document URI and appends "%3A", an
                        // encoded ':', plus whatsappPath, so the picker opens at that path.
                        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().replace("/root/", "/document/") + "%3A" + listener.fragment.whatsappPath));
                        // The result arrives under request code 2001, which the receiving result
                        // handler must match.
                        listener.fragment.startActivityForResult(intent, 2001);
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                dialog.dismiss();
                return;
            }

            // Captures the enclosing dialog so the button can close it; the initializer block runs
            // when this listener object is created.
            public final Dialog shownDialog;
            {
                this.shownDialog = dialog;
            }
        });
        // Shown only after the allow button's listener is attached.
        dialog.show();
        return;
    }

    public StoragePermissionClickListener(VERSION_StausFragment status) {
        this.fragment = status;
    }
}
