/*
 * Handles the favourite button on a FavouriteAdapter row, using the button's tag as the current
 * state. A "grey" tag means the item is not stored: it is appended to the saved favourites and the
 * tag becomes "red". Any other tag removes the item from storage and from the adapter's list,
 * refreshes every row, and shows or hides the static empty-state text in
 * VERSION_FavouriteFraActivity.
 */
package app.adapter;

import android.view.View;

import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_FavouriteFraActivity;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import app.symbols.FavoritesStore;
import model.EmoticonItem;

public final class FavouriteRemoveListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final FavouriteAdapter.FavouriteViewHolder holder;
    public final int position;

    public FavouriteRemoveListener(FavouriteAdapter adapter, FavouriteAdapter.FavouriteViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.favButton.getTag().toString().equalsIgnoreCase("grey")) {
            EmoticonItem item = adapter.items.get(position);
            ArrayList<EmoticonItem> favourites = FavoritesStore.loadFavorites(adapter.context);
            // A null result from storage is treated as an empty list, so the first favourite
            // creates it.
            if (favourites == null) {
                favourites = new ArrayList<>();
            }
            // The item is appended without checking whether an equal item is already stored.
            favourites.add(item);
            FavoritesStore.saveFavorites(adapter.context, favourites);
            holder.favButton.setTag("red");
            holder.favButton.setImageResource(R.drawable.version_favselected);
        }   else{
            EmoticonItem item = adapter.items.get(position);
            ArrayList<EmoticonItem> favourites = FavoritesStore.loadFavorites(adapter.context);
            if (favourites != null) {
                // remove(Object) drops only the first entry equal to item. Nothing is saved when
                // storage returned null.
                favourites.remove(item);
                FavoritesStore.saveFavorites(adapter.context, favourites);
            }
            holder.favButton.setTag("grey");
            holder.favButton.setImageResource(R.drawable.version_favselected);

            EmoticonItem data = adapter.items.get(position);
            // Removal is by equality, not index. notifyDataSetChanged then rebinds all rows, so
            // each listener gets the shifted positions.
            adapter.items.remove(data);
            adapter.notifyDataSetChanged();

            // With the last row gone, for example items going from 1 to 0, the static empty-state
            // view becomes visible; otherwise it is hidden.
            if (adapter.items.size() == 0){
                VERSION_FavouriteFraActivity.noFavText.setVisibility(View.VISIBLE);

            }else{

                VERSION_FavouriteFraActivity.noFavText.setVisibility(View.GONE);
            }

        }

    }
}
