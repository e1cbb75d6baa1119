/*
 * Toggles favourite status for an EmoticonAdapter row, using the favourite button's tag as the
 * state. A "grey" tag appends the item to the stored favourites and switches to the selected icon
 * and "red". Any other tag removes the first equal stored item and restores the plain icon and
 * "grey". The row itself stays in the adapter's list.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import app.symbols.FavoritesStore;
import model.EmoticonItem;

public final class FavouriteToggleListener implements View.OnClickListener {
    public final EmoticonAdapter adapter;
    public final EmoticonAdapter.EmoticonViewHolder holder;
    public final int position;

    public FavouriteToggleListener(EmoticonAdapter adapter, EmoticonAdapter.EmoticonViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Each branch picks the view and icon resource, and a single setImageResource call after
        // the branches applies them.
        ImageView imgBtn;
        int res;
        // equalsIgnoreCase means a tag such as "Grey" also counts as not a favourite; the tag must
        // already be set, as onBindViewHolder does.
        if (holder.favButton.getTag().toString().equalsIgnoreCase("grey")) {
            EmoticonItem item = adapter.items.get(position);
            ArrayList<EmoticonItem> favourites = FavoritesStore.loadFavorites(adapter.activity);
            // Missing storage counts as an empty list, so the first favourite creates it.
            if (favourites == null) {
                favourites = new ArrayList<>();
            }
            favourites.add(item);
            FavoritesStore.saveFavorites(adapter.activity, favourites);
            holder.favButton.setTag("red");
             imgBtn =  holder.favButton;
             res = R.drawable.version_favselected;
        }   else{
            EmoticonItem item = adapter.items.get(position);
            ArrayList<EmoticonItem> favourites = FavoritesStore.loadFavorites(adapter.activity);
            // When nothing is stored there is nothing to remove or save, but the button still
            // flips to "grey".
            if (favourites != null) {
                favourites.remove(item);
                FavoritesStore.saveFavorites(adapter.activity, favourites);
            }
            holder.favButton.setTag("grey");
             imgBtn =  holder.favButton;
             res = R.drawable.version_fav;
        }
    imgBtn.setImageResource(res);

    }
}
