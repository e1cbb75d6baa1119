package app.adapter;

import android.view.View;

import model.EmoticonItem;
import actions.ChatActionHelper;

/**
 * Reads item.text when tapped rather than at bind time, and hands it to shareText.
 */
public final class FavouriteSendListener implements View.OnClickListener {
    public final ChatActionHelper helper;
    public final EmoticonItem item;

    public FavouriteSendListener(ChatActionHelper helper, EmoticonItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        helper.shareText(item.text);
    }
}
