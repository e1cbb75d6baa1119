/*
 * Lists saved favourite EmoticonItem entries, each row with a favourite button, copy and share. On
 * bind it sets the row text, looks the item up in the stored favourites to choose the icon and the
 * "red" or "grey" tag, and attaches FavouriteRemoveListener. That listener reads the tag and may
 * drop the row from items. The copy and share listeners receive the item itself and read its text
 * only when clicked.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.List;

import app.symbols.FavoritesStore;
import model.EmoticonItem;
import actions.ChatActionHelper;

public final class FavouriteAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<EmoticonItem> items;
    public FavoritesStore  store = new FavoritesStore();

    public int getItemCount() {
        return this.items.size();
    }

    public static final class FavouriteViewHolder extends RecyclerView.ViewHolder {
        public ImageView copyButton;
        public ImageView favButton;
        public ImageView shareButton;
        public TextView textView;

        public FavouriteViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.emoti);
            this.favButton = (ImageView) view.findViewById(R.id.favBtn);
            this.copyButton = (ImageView) view.findViewById(R.id.copy);
            this.shareButton = (ImageView) view.findViewById(R.id.share);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while ChatActionHelper below uses the stored
        // context field.
        return new FavouriteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.version_fav_item, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FavouriteViewHolder holder = (FavouriteViewHolder) viewHolder;
        // A fresh helper is built on every bind and shared by this row's copy and share listeners.
        ChatActionHelper helper = new ChatActionHelper(1, context);
        EmoticonItem item = items.get(position);

        holder.textView.setText(item.text);
        holder.textView.setSelected(true);

        // Stored favourites are reloaded and scanned with equals for each bound row; a null list
        // leaves the item marked as not a favourite.
        boolean isFav = false;
        ArrayList<EmoticonItem> fav = FavoritesStore.loadFavorites(context);
        if (fav != null) {
            for (EmoticonItem fi : fav) {
                if (fi.equals(item)) {
                    isFav = true;
                    break;
                }
            }
        }

        // The tag string is the state FavouriteRemoveListener tests, so icon and tag are set
        // together here. Changing "grey" or "red" means changing the listener too.
        if (isFav) {
            holder.favButton.setImageResource(R.drawable.version_favselected);
            holder.favButton.setTag("red");
        } else {
            holder.favButton.setImageResource(R.drawable.version_fav);
            holder.favButton.setTag("grey");
        }

        // The remove listener keeps the holder and the position captured now; it uses both to find
        // the item and to update this row.
        holder.favButton.setOnClickListener(new FavouriteRemoveListener(this, holder, position));
        holder.copyButton.setOnClickListener(new FavouriteApplyListener(helper, item));
        holder.shareButton.setOnClickListener(new FavouriteSendListener(helper, item));
    }


    public FavouriteAdapter(Context context, List<EmoticonItem> items) {
        this.context = context;
        this.items = items;
    }
}
