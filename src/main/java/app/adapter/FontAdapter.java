/*
 * Lists font-styled strings in cards. Each row offers copy, share, and a preview opened by tapping
 * the card. FontApplyListener and FontSendListener check the type of this adapter's context to
 * decide whether an empty input field blocks the action. The listeners get the text read back from
 * the row's view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import actions.ChatActionHelper;

public final class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts empty and is filled by outside code through this public field.
     */
    public ArrayList<String> items = new ArrayList<>();

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView copyButton;

        public ImageView shareButton;
        public TextView descriptionView;

        public FontViewHolder(View view) {
            super(view);
            this.descriptionView = (TextView) view.findViewById(R.id.descriptionTV);
            // Selection is set once here and again on every bind, after the text changes.
            this.descriptionView.setSelected(true);
            this.copyButton = (ImageView) view.findViewById(R.id.btn_copy);
            this.shareButton = (ImageView) view.findViewById(R.id.btn_share);
            this.cardView = (CardView) view.findViewById(R.id.linearclick);
        }
    }

    public FontAdapter(Context context) {
        this.context = context;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(this.context);
        return new FontViewHolder(from.inflate(R.layout.version_adapter_font, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder h = (FontViewHolder) holder;
        h.descriptionView.setText(this.items.get(position));
        h.descriptionView.setSelected(true);

        // One helper is created per bind and shared by the row's copy and share listeners.
        ChatActionHelper helper = new ChatActionHelper(1, context);
        // Reading the text back from the view hands the listeners the exact displayed string.
        String text = h.descriptionView.getText().toString();

        h.copyButton.setOnClickListener(
                new FontApplyListener(this, helper, text)
        );
        h.shareButton.setOnClickListener(
                new FontSendListener(this, helper, text)
        );
        // The whole card opens the preview, so a tap outside the two buttons still acts.
        h.cardView.setOnClickListener(
                new FontPreviewListener(this, text)
        );

    }
}
