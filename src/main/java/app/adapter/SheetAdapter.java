/*
 * Renders an array of strings as rows of a sheet and reports the tapped row's string to a
 * ChatOptionListener. Each bind attaches a SheetItemClickListener that carries the adapter, holder
 * and bound position. At click time that listener reads the string from items.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import app.listener.ChatOptionListener;

public final class SheetAdapter extends RecyclerView.Adapter {
    public String[] items;
    public ChatOptionListener listener;

    public int getItemCount() {
        // The array's length sets the row count; it must not be null.
        return this.items.length;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater fromContext = LayoutInflater.from(viewGroup.getContext());
        return new SheetViewHolder(fromContext.inflate(R.layout.version_item_sheet, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SheetViewHolder holderView = (SheetViewHolder) holder;

        holderView.textView.setText(items[position]);
        // Position is captured at bind time; the click listener indexes items with this value.
        holderView.itemView.setOnClickListener(new SheetItemClickListener(this, holderView, position));
    }

    public SheetAdapter(String[] items, ChatOptionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public static final class SheetViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        /**
         * Holds the same view the base class stores in its own itemView, so either reference
         * reaches the row.
         */
        public View itemView;

        public SheetViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.symboltxt);
            this.itemView = itemView;
        }
    }
}
