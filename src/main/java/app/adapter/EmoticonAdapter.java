/*
 * Shows EmoticonItem entries in a RecyclerView, and each row can copy, share, preview or favourite
 * its text. Binding creates a ChatActionHelper for the row and hands the row's text to small
 * listener objects. The favourite state is reloaded from FavoritesStore on every bind and written
 * into the favourite button's tag, which FavouriteToggleListener later reads and flips. Those
 * listeners reach back into this adapter's public items and activity fields.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.List;

import app.symbols.FavoritesStore;
import model.EmoticonItem;
import actions.ChatActionHelper;

public final class EmoticonAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public List<EmoticonItem> items;
    public FavoritesStore store = new FavoritesStore();

    public int getItemCount() {
        return this.items.size();
    }

    public static final class EmoticonViewHolder extends RecyclerView.ViewHolder {
        public ImageView favButton;
        public ImageView copyButton;

        public ImageView shareButton;

        public TextView emoticonText;
        public LinearLayout rootLayout;

        public EmoticonViewHolder(View view) {
            super(view);
            this.favButton = (ImageView) view.findViewById(R.id.favBtn);
            this.copyButton = (ImageView) view.findViewById(R.id.copy2);
            this.shareButton = (ImageView) view.findViewById(R.id.btn_share2);
            this.emoticonText = (TextView) view.findViewById(R.id.emoti);
            this.rootLayout = (LinearLayout) view.findViewById(R.id.root1);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.version_item_emoticons, parent, false);
        return new EmoticonViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmoticonViewHolder h = (EmoticonViewHolder) holder;
        EmoticonItem item = items.get(position);

        h.emoticonText.setText(item.text);
        h.emoticonText.setSelected(true);

        ChatActionHelper helper = new ChatActionHelper(1, activity);
        // The text is read back from the view, not from item.text, so the listeners act on exactly
        // the string the row shows.
        String text = h.emoticonText.getText().toString();

        h.copyButton.setOnClickListener(new EmoticonApplyListener(helper, text));
        h.shareButton.setOnClickListener(new EmoticonSendListener(helper, text));

        // Tapping anywhere on the row opens a preview, separate from the copy and share buttons.
        h.rootLayout.setOnClickListener(new EmoticonPreviewListener(this, text));


        // Favourite status comes from loading the whole stored list and comparing each entry with
        // equals. That costs one load and a linear scan per bind, and a null result counts as no
        // favourites.
        boolean isFav = false;
        ArrayList<EmoticonItem> fav = FavoritesStore.loadFavorites(activity);
        if (fav != null) {
            for (EmoticonItem fi : fav) {
                if (fi.equals(item)) {
                    isFav = true;
                    break;
                }
            }
        }

        // the tag records the state: "red" for a favourite, "grey" otherwise
        if (isFav) {
            h.favButton.setImageResource(R.drawable.version_favselected);
            h.favButton.setTag("red");
        } else {
            h.favButton.setImageResource(R.drawable.version_fav);
            h.favButton.setTag("grey");
        }

    // The listener keeps this holder and the bind-time position, so it can update this row's tag
    // and icon in place and look the item up by index.
    h.favButton.setOnClickListener(new FavouriteToggleListener(this, h, position));
    }

    public EmoticonAdapter(List<EmoticonItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }
}
