/*
 * Dismisses its dialog on click; it is used as CANCEL in the business-app redirect dialog.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_profilesearch;

import android.content.DialogInterface;

public final class SearchProfileBusinessDialogDismiss implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
