/*
 * Acts as a backspace on the activity's shared static input field, always removing the final
 * character regardless of where the cursor sits.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int cursorPosition = VERSION_DecorationFragActivity.editText.getText().length();
        // Empty text is skipped, where delete(-1, 0) would be out of range.
        if (cursorPosition > 0) {
            VERSION_DecorationFragActivity.editText.getText().delete(cursorPosition - 1, cursorPosition);
        }
    }
}
