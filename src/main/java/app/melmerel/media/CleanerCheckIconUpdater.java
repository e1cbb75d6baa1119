package app.melmerel.media;

import android.os.Handler;

import com.ralvezo.gbdownloadapk.R;

/**
 * Keeps the select-all icon of the audio and database list in step with its select-all flag.
 */
public final class CleanerCheckIconUpdater implements Runnable {
    public final WhatsCleanerFragment fragment;
    public final Handler handler;

    public CleanerCheckIconUpdater(WhatsCleanerFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void run() {
        fragment.selectAllImage.setImageResource(WhatsCleanerFragment.selectAll ? R.drawable.version_checked_item : R.drawable.version_unchecked_item);
        // Reposts itself every 100 ms and has no stop condition here. The owner must remove it
        // from the handler to end the loop.
        handler.postDelayed(this, 100L);
    }
}
