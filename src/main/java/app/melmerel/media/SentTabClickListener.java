/*
 * Switches a MediaListFragment to its Sent tab, mirroring the Receive listener. It clears the
 * static selection state shared with MediaAdapter, sets the fragment's mode to Sent and reloads
 * the list, then changes the tab button backgrounds so that Sent appears pressed and the select
 * icon unchecked.
 */
package app.melmerel.media;

import android.os.Build;
import android.view.View;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import app.cleaner.ui.MediaAdapter;

public final class SentTabClickListener implements View.OnClickListener {
    public final MediaListFragment fragment;

    @Override
    public final void onClick(View view) {
        // Selection is reset first so that no count or selection mode carries over from the tab
        // being left.
        MediaAdapter.selectedCount = 0;
        MediaAdapter.selectionMode = false;
        MediaListFragment.isSelected = Boolean.FALSE;
        fragment.mode = "Sent";

        // Above API level 29 the uri list is replaced, the shared mediaList is cleared and the
        // fragment's LoadMediaTask starts behind its progress dialog; lower levels call
        // setupAdapter instead.
        if (Build.VERSION.SDK_INT > 29) {
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.mediaUris = new ArrayList<>();
            MediaListFragment.mediaList.clear();
            fragment.progressDialog.show();
            fragment.new LoadMediaTask().execute(new String[0]);
        } else {
            fragment.setupAdapter("onCreate",false);
        }

        fragment.receiveButton.setBackgroundResource(R.drawable.version_btnunselected);
        fragment.sentButton.setBackgroundResource(R.drawable.version_btnselected);
        fragment.selectView.setImageResource(R.drawable.version_unchecked_item);
    }

    public SentTabClickListener(MediaListFragment fragment) {
        this.fragment = fragment;
    }

}
