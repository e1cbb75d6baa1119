/*
 * Click handler whose onClick does nothing; the saved-status screen puts it on its own Status tab.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.view.View;

public final class StatusTabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
