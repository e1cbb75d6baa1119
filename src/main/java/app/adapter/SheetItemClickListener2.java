/*
 * Handles a tap on one SheetAdapter2 row by passing the string found at the position captured at
 * bind time to the adapter's listener.
 */
package app.adapter;

import android.view.View;

public final class SheetItemClickListener2 implements View.OnClickListener {
    public final SheetAdapter2 adapter;
    public final int position;
    public final SheetAdapter2.SheetViewHolder holder;


    public SheetItemClickListener2(SheetAdapter2 sheetAdapter2, SheetAdapter2.SheetViewHolder viewHolder, int position) {
        this.adapter = sheetAdapter2;
        this.holder = viewHolder;
        this.position = position;
    }

    public void onClick(View v) {
        this.holder.getAdapterPosition();
        this.adapter.listener.onItemClick(this.adapter.items.get(this.position));
    }

}
