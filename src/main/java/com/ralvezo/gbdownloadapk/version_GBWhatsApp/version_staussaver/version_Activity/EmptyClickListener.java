/*
 * Click listener whose handler does nothing, so a view given it takes taps without any effect.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Intentionally empty
    }
}
