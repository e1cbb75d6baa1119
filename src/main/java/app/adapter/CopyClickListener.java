package app.adapter;

import android.view.View;

import actions.ChatActionHelper;

/**
 * Forwards this row's fixed text to ChatActionHelper.copyText when the view is tapped.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final ChatActionHelper callback;
    public final String value;

    public CopyClickListener(ChatActionHelper chatActionHelper, String value) {
        this.callback = chatActionHelper;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        this.callback.copyText(this.value);
    }
}
