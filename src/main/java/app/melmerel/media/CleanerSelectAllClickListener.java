/*
 * Toggles selection of the whole cleaner list through the fragment's static selectAll flag: the
 * flag decides the new state, the rows are rebuilt with it, and FileListAdapter's selection mode
 * and count and the icon are then set to match. Above API 29 the rows come from the uris the load
 * task saved; below that, showFiles rebuilds them.
 */
package app.melmerel.media;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.ralvezo.gbdownloadapk.R;

import java.io.File;
import java.util.ArrayList;

import app.cleaner.ui.FileListAdapter;
import app.uri.PathResolver;
import model.MediaItem;

/**
 * Selects every audio or database row, or clears them all when every row is selected.
 */
public final class CleanerSelectAllClickListener implements View.OnClickListener {
    public final WhatsCleanerFragment fragment;

    public CleanerSelectAllClickListener(WhatsCleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (WhatsCleanerFragment.selectAll) {
            // Rows are cleared only when every row is selected. With 4 rows and 3 selected, after
            // the user unticked one, the tap does nothing.
            if (FileListAdapter.selectedCount == WhatsCleanerFragment.files.size()) {
                // Cleared first, so the rebuilt rows come out unselected.
                WhatsCleanerFragment.selectAll = Boolean.FALSE;
                if (Build.VERSION.SDK_INT > 29) {
                    rebuild();
                } else {
                    fragment.showFiles("unChecked", false);
                }
                FileListAdapter.selectionMode = false;
                FileListAdapter.selectedCount = 0;
                fragment.selectAllImage.setImageResource(R.drawable.version_unchecked_item);
            }
        } else {
            WhatsCleanerFragment.selectAll = Boolean.TRUE;
            if (Build.VERSION.SDK_INT > 29) {
                rebuild();
            } else {
                fragment.showFiles("checked", true);
            }
            FileListAdapter.selectionMode = true;
            // Set after the rebuild, so on API 30 and up the count equals the size of the freshly
            // built list.
            FileListAdapter.selectedCount = WhatsCleanerFragment.files.size();
            fragment.selectAllImage.setImageResource(R.drawable.version_checked_item);
        }
    }

    /** Rebuilds the rows from the uris LoadFilesTask collected, each taking the select-all flag. */
    private void rebuild() {
        fragment.noDataLayout.setVisibility(View.GONE);
        // A new list replaces the static one instead of clearing it, so code still holding the old
        // list keeps the old rows.
        WhatsCleanerFragment.files = new ArrayList<>();
        for (Uri uri : fragment.selectedUris) {
            Log.d("WhatsCleanerDatabaseTAG", "getData: " + uri.getPath() + " realpath " + PathResolver.getPath(fragment.getActivity(), uri));
            MediaItem file = new MediaItem();
            file.uri = uri;
            // The path comes from the whole uri string, and the name from the last segment of the
            // uri's path.
            file.path = new File(uri.toString()).getAbsolutePath();
            file.name = new File(uri.getPath()).getName();
            file.selected = WhatsCleanerFragment.selectAll;
            WhatsCleanerFragment.files.add(file);
        }
        // The adapter's own static list is refilled in place.
        FileListAdapter.items.clear();
        FileListAdapter.items.addAll(WhatsCleanerFragment.files);
        fragment.adapter.notifyDataSetChanged();
    }
}
