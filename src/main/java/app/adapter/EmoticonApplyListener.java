/*
 * Copies one fixed emoticon string through the given ChatActionHelper on each click, with no check
 * on any input field.
 */
package app.adapter;

import android.view.View;

import actions.ChatActionHelper;

public final class EmoticonApplyListener implements View.OnClickListener {
    public final ChatActionHelper helper;
    public final String text;

    public EmoticonApplyListener(ChatActionHelper helper, String text) {
        this.helper = helper;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        helper.copyText(text);
    }
}
