/*
 * Supplies grid cells from two parallel arrays, pairing the label and the drawable resource at the
 * same index in each cell.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvezo.gbdownloadapk.R;

public final class GridIconAdapter extends BaseAdapter {
    public String[] labels;
    public LayoutInflater inflater;
    public Context context;
    public int[] icons;

    /**
     * Count comes from labels, so icons must have at least as many entries, or getView throws for
     * the higher positions.
     */
    public GridIconAdapter(Context context, String[] labels, int[] icons) {
        this.context = context;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
        this.icons = icons;
    }

    public int getCount() {
        return labels.length;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers cannot look
     * items up through this adapter.
     */
    public Object getItem(int i){
        return null;
    }

    public long getItemId(int i){
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;

        // Each call inflates a new cell without using convertView, then fills the icon and label
        // for this index.
        rowView = inflater.inflate(R.layout.version_chat_gridview, null);
        ((ImageView) rowView.findViewById(R.id.image)).setImageDrawable(context.getDrawable(icons[position]));
        ((TextView) rowView.findViewById(R.id.name)).setText(labels[position]);
        return rowView;
    }
}
