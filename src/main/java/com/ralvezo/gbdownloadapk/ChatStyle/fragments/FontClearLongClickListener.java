/*
 * Long-press handler that empties the font screen's shared static input field.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.view.View;

public final class FontClearLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        VERSION_FontFragActivity.inputEditText.getText().clear();
        // Returning false leaves the long press unconsumed, so the view's click listener can still
        // run when the press is released.
        return false;
    }
}
