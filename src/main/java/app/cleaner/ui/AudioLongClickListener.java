/*
 * Long-pressing an audio row switches on FileListAdapter's static selection mode without consuming
 * the press.
 */
package app.cleaner.ui;

import android.view.View;

public final class AudioLongClickListener implements View.OnLongClickListener {

    public AudioLongClickListener() {
    }

    @Override
    public final boolean onLongClick(View v) {
        FileListAdapter.selectionMode = true;
        // Returning false leaves the press unconsumed, so Android also performs the click on
        // release and the select listener marks this row.
        return false;
    }

}
