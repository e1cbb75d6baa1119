/*
 * Handles taps on a thumbnail from MediaAdapter. In selection mode it toggles the item's selected
 * flag, keeps the static selectedCount and check icon in step, and sets
 * MediaListFragment.isSelected to true only when every item is selected. Outside selection mode it
 * shows a forward ad through AdManager and, from the ad callback, opens the image screen with the
 * thumbnail size, the position and a reference to the media.
 */
package app.cleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.version_acticity.VERSION_MelmeRelSetupImageActivity;

import app.ads.ActionCallback;
import app.ads.AdManager;

import app.melmerel.media.MediaListFragment;

public final class ImageItemClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.ImageViewHolder holder;
    public final int position;

    public ImageItemClickListener(MediaAdapter adapter, MediaAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // selectionMode and selectedCount are static on MediaAdapter, so reading them through this
        // adapter reads the shared values.
        if (adapter.selectionMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            if (adapter.items.get(position).selected) {
                adapter.items.get(position).selected = false;
                adapter.selectedCount--;
            } else {
                adapter.items.get(position).selected = true;
                adapter.selectedCount++;
            }
            if (adapter.items.get(position).selected) {
                holder.selectIcon.setImageResource(R.drawable.version_checked_item);
            } else
                holder.selectIcon.setVisibility(View.GONE);

            // Reaching 0 ends selection mode; example: with 5 items, 5 selected sets isSelected
            // true and 4 selected sets it false.
            if (adapter.selectedCount == 0) {
                adapter.selectionMode = false;
                adapter.selectedCount = 0;
                MediaListFragment.isSelected = false;
            } else if (adapter.selectedCount == adapter.items.size()) {
                adapter.selectionMode = true;
               adapter.selectedCount = adapter.items.size();
                MediaListFragment.isSelected = true;
            } else {
                MediaListFragment.isSelected = false;
            }
        } else {

            // Both casts need the adapter's context to be an Activity; getInstance is called
            // before showForwardAd uses it.
            AdManager.getInstance((Activity) adapter.context);
            // The activity is started only inside callbackCall, so the screen opens only when
            // AdManager invokes the callback.
            AdManager.showForwardAd((Activity) adapter.context,new ActionCallback(){
                @Override
                public void callbackCall() {
                    Intent selectImage = new Intent(adapter.context, VERSION_MelmeRelSetupImageActivity.class);
                    // type carries thumbSize, which the MediaAdapter constructor sets to 72.
                    selectImage.putExtra("type", adapter.thumbSize);
                    selectImage.putExtra("Position", position);
                    // Above API 29 Vplay holds the content Uri as a string, otherwise the file
                    // path, so the receiving screen gets either form.
                    selectImage.putExtra("Vplay",
                            Build.VERSION.SDK_INT > 29?MediaAdapter.items.get(position).uri.toString():MediaAdapter.items.get(position).path);

                    adapter.context.startActivity(selectImage);
                }
            });
        }
    }


}
