package app.adapter;

import android.view.View;

import actions.ChatActionHelper;

/**
 * Forwards this row's fixed text to ChatActionHelper.shareText when the view is tapped.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ChatActionHelper callback;
    public final String value;

    public ShareClickListener(ChatActionHelper chatActionHelper, String value) {
        this.callback = chatActionHelper;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        this.callback.shareText(this.value);
    }
}
