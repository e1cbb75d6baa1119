/*
 * Click listener whose onClick ignores every click, so the attached view does nothing.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.view.View;

public final class NoOpClickListenerE implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
    }
}
