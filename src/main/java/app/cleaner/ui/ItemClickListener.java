/*
 * When selection mode is on, a click toggles the item's selected flag, shows or hides its tick,
 * and adjusts the shared DocumentAdapter.selectedCount. It then publishes whether every item is
 * selected to WhatsDocumentFragment.allSelected. With three documents and two already selected,
 * ticking the third makes the count 3, which equals the list size, so allSelected becomes true.
 * With one selected, unticking it brings the count to 0, which ends selection mode. Outside
 * selection mode a click does nothing here.
 */
package app.cleaner.ui;

import android.view.View;

import app.melmerel.media.WhatsDocumentFragment;

import com.ralvezo.gbdownloadapk.R;

public final class ItemClickListener implements View.OnClickListener {
    public final DocumentAdapter.DocumentViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (DocumentAdapter.selectionMode) {
            // The icon is shown first and then hidden again below if the item ends up unselected.
            holder.checkedIcon.setVisibility(View.VISIBLE);
            int newCount;
            if (!DocumentAdapter.documents.get(position).selected) {
                DocumentAdapter.documents.get(position).selected = Boolean.TRUE;
                newCount = DocumentAdapter.selectedCount + 1;
            } else {
                DocumentAdapter.documents.get(position).selected = Boolean.FALSE;
                newCount = DocumentAdapter.selectedCount - 1;
            }
            DocumentAdapter.selectedCount = newCount;
            if (DocumentAdapter.documents.get(position).selected) {
                holder.checkedIcon.setImageResource(R.drawable.version_checked_item);
            } else {
                holder.checkedIcon.setVisibility(View.GONE);
            }
            int selected = DocumentAdapter.selectedCount;
            Boolean allSelectedFlag;
            // Reaching zero ends selection mode, so the next plain click no longer toggles items
            // until another long press.
            if (selected == 0) {
                DocumentAdapter.selectionMode = false;
                DocumentAdapter.selectedCount = 0;
                allSelectedFlag = Boolean.FALSE;
            } else if (selected == DocumentAdapter.documents.size()) {
                DocumentAdapter.selectionMode = true;
                DocumentAdapter.selectedCount = DocumentAdapter.documents.size();
                allSelectedFlag = Boolean.TRUE;
            } else {
                allSelectedFlag = Boolean.FALSE;
            }
            WhatsDocumentFragment.allSelected = allSelectedFlag;
        }
    }

    public ItemClickListener(DocumentAdapter.DocumentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
