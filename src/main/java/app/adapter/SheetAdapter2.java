/*
 * Shows a list of strings in a RecyclerView, one version_item_sheet row per entry, and reports
 * which string was tapped to a ChatOptionListener through SheetItemClickListener2.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import app.listener.ChatOptionListener;

/**
 * Shows each string in items as a row. Tapping a row passes that string to
 * listener.onItemClick.
 */
public final class SheetAdapter2 extends RecyclerView.Adapter {

    public ChatOptionListener listener;
    public ArrayList<String> items;
    public Context c;

    public SheetAdapter2(Context c, ArrayList<String> items, ChatOptionListener listener){
        this.c=c;
        this.items=items;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent still supplies layout parameters.
        return new SheetViewHolder(LayoutInflater.from(c).inflate(R.layout.version_item_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        SheetViewHolder holder = (SheetViewHolder) holder1;

        // Position indexes items directly, so items must stay in step with what the adapter was
        // last told about.
        holder.labelView.setText(items.get(position));

        // A new listener is created on each bind, so it carries the position of this bind rather
        // than an earlier one.
        holder.itemView.setOnClickListener(new SheetItemClickListener2(this, holder, position));
    }
    public static final class SheetViewHolder extends RecyclerView.ViewHolder{
        public TextView labelView;

        public SheetViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.symboltxt);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from items, so changes to the list show only after the adapter is
        // notified.
        return items.size();
    }
}
