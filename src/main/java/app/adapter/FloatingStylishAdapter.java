/*
 * Shows a numbered list of styled strings, each with a copy button. The items list starts empty
 * and is filled through the public field by other code. StylishApplyListener copies a row's string
 * only if the floating service's input field holds text.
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

import actions.ChatActionHelper;

public final class FloatingStylishAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts empty, so the list shows no rows until strings are added and the adapter is notified.
     */
    public ArrayList<String> items = new ArrayList<>();

    public static final class FloatingViewHolder extends RecyclerView.ViewHolder {
        public View copyButton;
        public TextView textView, numberView;

        public FloatingViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.txt_result);
            this.numberView = (TextView) view.findViewById(R.id.numflo);
            this.copyButton = view.findViewById(R.id.btn_copy);
        }
    }

    public FloatingStylishAdapter(Context context) {
        this.context = context;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(this.context);
        return new FloatingViewHolder(from.inflate(R.layout.version_list_item_style_floating, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FloatingViewHolder h = (FloatingViewHolder) holder;
        String text = this.items.get(position);
        h.textView.setText(this.items.get(position));
        // Numbering is one-based: position 0 shows "1", and position 4 shows "5".
        h.numberView.setText(String.valueOf(position + 1));
        // A new helper per bind is handed to the copy listener together with the row's string.
        h.copyButton.setOnClickListener(new StylishApplyListener(this, new ChatActionHelper(1, this.context), text));
    }
}
