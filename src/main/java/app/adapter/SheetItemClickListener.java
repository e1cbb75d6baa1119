/*
 * Forwards a tapped sheet row to the adapter's ChatOptionListener, passing the string at the
 * position captured when the row was bound.
 */
package app.adapter;

import android.view.View;

public final class SheetItemClickListener implements View.OnClickListener {
    public final SheetAdapter adapter;
    public final SheetAdapter.SheetViewHolder holder;
    public final int position;

    public SheetItemClickListener(SheetAdapter adapter, SheetAdapter.SheetViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.getAdapterPosition();
        // The item is looked up in the adapter's array when clicked, so a changed array entry is
        // what gets reported.
        adapter.listener.onItemClick(adapter.items[position]);
    }
}
