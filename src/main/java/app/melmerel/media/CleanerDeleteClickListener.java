/*
 * Runs the delete action for the cleaner list. One pass over the fragment's shared static file
 * list separates the kept rows from the selected ones, deleting each selected file as it goes, and
 * the number kept decides what follows. It then warns that nothing was selected, reloads through
 * LoadFilesTask, or refills the list in place, and in every case it resets FileListAdapter's
 * shared selection state.
 */
package app.melmerel.media;

import android.content.Context;
import android.os.Build;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;

import app.cleaner.ui.FileListAdapter;
import model.MediaItem;

/**
 * Deletes the selected audio or database files, then reloads the list: from the granted tree above
 * API 29, otherwise by keeping the unselected items.
 */
public final class CleanerDeleteClickListener implements View.OnClickListener {
    public final WhatsCleanerFragment fragment;

    public CleanerDeleteClickListener(WhatsCleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<MediaItem> kept = new ArrayList<>();
        for (MediaItem item : WhatsCleanerFragment.files) {
            if (!item.selected) {
                kept.add(item);
            } else if (Build.VERSION.SDK_INT > 29) {
                Context context = fragment.getActivity();
                if (DocumentFile.fromSingleUri(context, item.uri).canWrite()) {
                    try {
                        DocumentsContract.deleteDocument(context.getContentResolver(), item.uri);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                File file = new File(item.path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        // Equal sizes mean no row was selected. With 5 rows and 2 selected, kept holds 3 and the
        // delete goes on; with none selected, kept holds 5 and only the toast appears.
        if (kept.size() == WhatsCleanerFragment.files.size()) {
            Toast.makeText(fragment.rootView.getContext(), "Please Select Item ", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT > 29) {
            fragment.selectedUris = new ArrayList<>();
            WhatsCleanerFragment.files.clear();
            fragment.progressDialog.show();
            fragment.new LoadFilesTask().execute();
        } else {
            WhatsCleanerFragment.files.clear();
            WhatsCleanerFragment.files.addAll(kept);
            if (kept.isEmpty()) {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.deleteImage.setVisibility(View.GONE);
                fragment.selectAllImage.setVisibility(View.INVISIBLE);
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // Reached on every path, including the one where nothing was selected.
        FileListAdapter.selectionMode = false;
        FileListAdapter.selectedCount = 0;
    }
}
