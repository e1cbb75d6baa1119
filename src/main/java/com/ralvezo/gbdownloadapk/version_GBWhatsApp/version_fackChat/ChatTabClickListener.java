/*
 * Click handler whose onClick does nothing; the chat screen puts it on its own chat tab, which is
 * already selected.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.view.View;

public final class ChatTabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
