/*
 * Handles a tap on the Sent button of the cleaner list. It resets FileListAdapter's shared
 * selection and the fragment's select-all flag, records Sent as the mode, reloads the list, and
 * highlights Sent over Receive.
 */
package app.melmerel.media;

import android.os.Build;
import android.view.View;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import app.cleaner.ui.FileListAdapter;

/**
 * Switches the audio list to the Sent folder, resetting the shared selection state first.
 */
public final class CleanerSentClickListener implements View.OnClickListener {
    public final WhatsCleanerFragment fragment;

    public CleanerSentClickListener(WhatsCleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Reset before the reload, so the new rows start unselected and no count from the previous
        // folder carries over.
        FileListAdapter.selectedCount = 0;
        FileListAdapter.selectionMode = false;
        WhatsCleanerFragment.selectAll = Boolean.FALSE;
        fragment.mode = "Sent";

        // Above API 29 the task collects the uris again and dismisses the dialog.
        if (Build.VERSION.SDK_INT > 29) {
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.selectedUris = new ArrayList<>();
            WhatsCleanerFragment.files.clear();
            fragment.progressDialog.show();
            fragment.new LoadFilesTask().execute();
        } else {
            fragment.showFiles("onCreate", false);
        }

        fragment.sentButton.setBackgroundResource(R.drawable.version_btnselected);
        fragment.receiveButton.setBackgroundResource(R.drawable.version_btnunselected);
        // Forced to the unchecked icon to match the select-all flag cleared above.
        fragment.selectAllImage.setImageResource(R.drawable.version_unchecked_item);
    }
}
