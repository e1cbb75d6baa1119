package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import android.view.View;

/**
 * A simple no-op click listener that does nothing when clicked.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Used on the selected tab so that tapping it has no effect.
     */
    @Override
    public final void onClick(final View view) {
        // No operation
    }
}
