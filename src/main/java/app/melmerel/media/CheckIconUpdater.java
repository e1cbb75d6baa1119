/*
 * Keeps the fragment's select-all icon in step with the static MediaListFragment.isSelected flag.
 * Each run picks the checked or unchecked drawable, then schedules itself again on the same
 * Handler, so once posted it keeps looping until it is removed from that handler.
 */
package app.melmerel.media;

import android.os.Handler;
import android.widget.ImageView;

import com.ralvezo.gbdownloadapk.R;

public final class CheckIconUpdater implements Runnable {
    public final MediaListFragment fragment;
    public final Handler handler;

    public CheckIconUpdater(MediaListFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    // Re-posts itself every 100 ms to keep the select-all icon in sync with the selection state.
    @Override
    public final void run() {
        ImageView selectView;
        int resId;
        // Reads the static flag on every tick, so changes made by any listener show up within one
        // interval without a callback.
        if (MediaListFragment.isSelected) {
            selectView = fragment.selectView;
            resId = R.drawable.version_checked_item;
        } else {
            selectView = fragment.selectView;
            resId = R.drawable.version_unchecked_item;
        }
        selectView.setImageResource(resId);
        handler.postDelayed(this, 100L);
    }
}
