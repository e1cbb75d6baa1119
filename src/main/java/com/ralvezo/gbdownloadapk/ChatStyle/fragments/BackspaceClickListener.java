/*
 * Deletes the last character of the font screen's shared static input field on each click, and
 * leaves an empty field alone.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.view.View;

public final class BackspaceClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int txtLength = VERSION_FontFragActivity.inputEditText.getText().length();
        if (txtLength > 0) {
            // For the text "abc" the length is 3, so delete(2, 3) removes only "c".
            VERSION_FontFragActivity.inputEditText.getText().delete(txtLength - 1, txtLength);
        }
    }
}
