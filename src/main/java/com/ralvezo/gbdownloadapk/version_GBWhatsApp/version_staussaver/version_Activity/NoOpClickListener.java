/*
 * Ignores clicks; the downloads screen sets it on its own, already selected tab.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // No operation
    }

}
