/*
 * Empties the activity's shared static input field on long press; returning false leaves the event
 * unconsumed.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.view.View;

public final class ClearLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        VERSION_DecorationFragActivity.editText.getText().clear();
        return false;
    }
}
