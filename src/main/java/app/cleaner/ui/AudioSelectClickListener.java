/*
 * Handles taps on an audio row's card: while FileListAdapter's static selection mode is on, it
 * flips the row's selected flag, moves the shared selectedCount by one, shows or hides the check
 * icon, and sets WhatsCleanerFragment.selectAll. Outside selection mode a tap does nothing.
 */
package app.cleaner.ui;

import android.view.View;

import com.ralvezo.gbdownloadapk.R;

import app.melmerel.media.WhatsCleanerFragment;

public final class AudioSelectClickListener implements View.OnClickListener {
    public final FileListAdapter.AudioViewHolder holder;
    public final int position;

    public AudioSelectClickListener(FileListAdapter.AudioViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        if (FileListAdapter.selectionMode) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            if (!FileListAdapter.items.get(position).selected) {
                FileListAdapter.items.get(position).selected = true;
                FileListAdapter.selectedCount++;
            } else {
                FileListAdapter.items.get(position).selected = false;
                FileListAdapter.selectedCount--;
            }

            if (FileListAdapter.items.get(position).selected) {
                holder.checkIcon.setImageResource(R.drawable.version_checked_item);
            } else
                holder.checkIcon.setVisibility(View.GONE);

            // Deselecting the last row ends selection mode, so plain taps are ignored until
            // another long press.
            if (FileListAdapter.selectedCount == 0) {
                FileListAdapter.selectionMode = false;
                FileListAdapter.selectedCount = 0;
                WhatsCleanerFragment.selectAll = false;
            } else if (FileListAdapter.selectedCount == FileListAdapter.items.size()) {
                FileListAdapter.selectionMode = true;
                FileListAdapter.selectedCount = FileListAdapter.items.size();
                WhatsCleanerFragment.selectAll = true;
            } else {
                WhatsCleanerFragment.selectAll = false;
            }
        }
    }

}
