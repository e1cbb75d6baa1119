/*
 * Feeds a grid with one text cell per string in names, each cell inflated from the grid layout
 * with its name view set to that string.
 */
package app.captions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvezo.gbdownloadapk.R;

public final class TextGridAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public String[] names;

    public TextGridAdapter(Context context, String[] names) {
        this.names = names;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return this.names.length;
    }

    /**
     * Items and ids are not exposed: every position gives null and 0.
     */
    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call, and the recycled view argument is ignored.
        View inflateTextView = this.inflater.inflate(R.layout.version_gridview, (ViewGroup) null);
        ((TextView) inflateTextView.findViewById(R.id.name)).setText(this.names[i]);
        return inflateTextView;
    }
}
