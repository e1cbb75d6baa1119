/*
 * Copies a favourite's text through the given ChatActionHelper on click. The text is read from the
 * item at click time, not when the row was bound.
 */
package app.adapter;

import android.view.View;

import model.EmoticonItem;
import actions.ChatActionHelper;

public final class FavouriteApplyListener implements View.OnClickListener {
    public final ChatActionHelper helper;
    public final EmoticonItem item;

    public FavouriteApplyListener(ChatActionHelper helper, EmoticonItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        helper.copyText(item.text);
    }
}
