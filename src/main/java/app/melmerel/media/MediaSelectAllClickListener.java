/*
 * Toggles select-all for the media grid through the static MediaListFragment.isSelected flag and
 * MediaAdapter's static selection state. When the flag is clear, a click sets it and marks every
 * item selected. When it is set, a click clears everything only if every item is selected, and
 * otherwise does nothing. Above API 29 both directions rebuild the items from the fragment's
 * stored URIs and push them into MediaAdapter.items; at API 29 or below the work goes to the
 * fragment's setupAdapter.
 */
package app.melmerel.media;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.ui.MediaAdapter;
import com.ralvezo.gbdownloadapk.R;
import androidx.fragment.app.FragmentActivity;

import app.uri.PathResolver;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public final class MediaSelectAllClickListener implements View.OnClickListener {
    public final MediaListFragment fragment;

    public MediaSelectAllClickListener(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        boolean alreadySelected = MediaListFragment.isSelected;

        if (alreadySelected) {
            // Deselecting happens only when selectedCount equals the list size, e.g. 4 of 4
            // selected; with 3 of 4 the click is ignored and the flag stays set.
            if (MediaAdapter.selectedCount == MediaListFragment.mediaList.size()) {
                if (Build.VERSION.SDK_INT > 29) {
                    fragment.noDataLayout.setVisibility(View.GONE);
                    MediaListFragment.mediaList = new ArrayList<>();
                    // Cleared before the loop because each rebuilt item copies this flag into its
                    // selected field.
                    MediaListFragment.isSelected = Boolean.FALSE;

                    for (int i = 0; i < fragment.mediaUris.size(); i++) {
                        Uri uri = fragment.mediaUris.get(i);
                        MediaItem image = new MediaItem();
                        image.uri = uri;
                        image.path = (new File(uri.toString()).getAbsolutePath());
                        image.name = (new File(uri.getPath()).getName());
                        image.selected = MediaListFragment.isSelected;
                        image.isDeleted = false;
                        MediaListFragment.mediaList.add(image);
                    }

                    RecyclerView.Adapter adapter = fragment.adapter;
                    // The adapter's static items list is refilled in place from the new list
                    // before notifying it.
                    MediaAdapter.items.clear();
                    MediaAdapter.items.addAll(MediaListFragment.mediaList);
                    adapter.notifyDataSetChanged();
                } else {
                    fragment.setupAdapter("unChecked", false);
                }

                // Selection mode, count and icon are reset on both API paths.
                MediaAdapter.selectionMode = false;
                MediaAdapter.selectedCount = 0;
                fragment.selectView.setImageResource(R.drawable.version_unchecked_item);
                MediaListFragment.isSelected = Boolean.FALSE;
            }
        } else {
            // Set first so the items built below read true.
            MediaListFragment.isSelected = Boolean.TRUE;

            int count;
            if (Build.VERSION.SDK_INT > 29) {
                fragment.noDataLayout.setVisibility(View.GONE);
                MediaListFragment.mediaList = new ArrayList<>();

                for (int j = 0; j < fragment.mediaUris.size(); j++) {
                    Uri uri = fragment.mediaUris.get(j);
                    // Logs each URI's path next to the path PathResolver derives for it; the
                    // resolved path is used only in this log line.
                    StringBuilder message = (new StringBuilder("getData: ")).append(uri.getPath()).append(" realpath ");
                    FragmentActivity hostActivity = fragment.getActivity();
                    message.append(PathResolver.getPath(hostActivity, uri));
                    Log.d("WhatsCleanerTAG", message.toString());
                    MediaItem image = new MediaItem();
                    image.uri = uri;
                    image.path = (new File(uri.toString()).getAbsolutePath());
                    image.name = (new File(uri.getPath()).getName());
                    image.selected = MediaListFragment.isSelected;
                    image.isDeleted = false;
                    MediaListFragment.mediaList.add(image);
                }

                RecyclerView.Adapter adapter = fragment.adapter;
                MediaAdapter.items.clear();
                MediaAdapter.items.addAll(MediaListFragment.mediaList);
                adapter.notifyDataSetChanged();
            } else {
                fragment.setupAdapter("checked", true);
            }

            MediaAdapter.selectionMode = true;
            // The count is the list size after either branch, so the adapter counts every item as
            // selected.
            count = MediaListFragment.mediaList.size();
            MediaAdapter.selectedCount = count;
            fragment.selectView.setImageResource(R.drawable.version_checked_item);
        }

    }
}
