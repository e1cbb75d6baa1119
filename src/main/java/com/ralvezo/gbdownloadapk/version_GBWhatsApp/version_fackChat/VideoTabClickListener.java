/*
 * Click listener with an empty onClick, so attached views ignore taps.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.view.View;

public final class VideoTabClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {}
}
