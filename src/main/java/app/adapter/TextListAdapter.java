/*
 * Lists StyleItem texts with copy and share buttons per row. Binding reads each item's text into
 * the row and hands that displayed string to a copy listener and a share listener, which use a
 * ChatActionHelper built for the row.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.List;

import model.StyleItem;
import actions.ChatActionHelper;

public final class TextListAdapter extends RecyclerView.Adapter {
    /**
     * Assigned from a raw ArrayList in the constructor, so every element must be a StyleItem or
     * binding fails with a ClassCastException.
     */
    public List<StyleItem> items;
    public Activity activity;

    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        public ImageView copyButton;

        public ImageView shareButton;
        public TextView textView;

        public TextViewHolder(View view) {
            super(view);
            this.copyButton = (ImageView) view.findViewById(R.id.btn_copy6);
            this.shareButton = (ImageView) view.findViewById(R.id.btn_share6);
            this.textView = (TextView) view.findViewById(R.id.text_designs);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater and the parent for layout params, leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.version_item_text, parent, false);
        return new TextViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder h = (TextViewHolder) holder;

        h.textView.setText(items.get(position).text);

        // A fresh helper per bind is shared by this row's two listeners.
        ChatActionHelper helper = new ChatActionHelper(1, activity);
        // The string is read back from the view so both buttons act on what is displayed.
        String text = h.textView.getText().toString();

        h.copyButton.setOnClickListener(new TextApplyListener(helper, text));
        h.shareButton.setOnClickListener(new TextSendListener(helper, text));
    }

    public TextListAdapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;

        this.notifyDataSetChanged();
    }

}
