/*
 * Click listener that closes the dialog it is attached to. It is the OK button of the scan-error
 * alert.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_qrcode;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
