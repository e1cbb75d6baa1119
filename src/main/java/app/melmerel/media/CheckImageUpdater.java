/*
 * Polls the shared select-all flag and keeps the select-all icon in step with it. Each run sets
 * the checked or unchecked drawable from WhatsDocumentFragment.allSelected, then reposts itself on
 * the same handler.
 */
package app.melmerel.media;

import android.os.Handler;
import android.widget.ImageView;

import com.ralvezo.gbdownloadapk.R;

public final class CheckImageUpdater implements Runnable {
    public final Handler handler;

    @Override
    public final void run() {
        if (WhatsDocumentFragment.allSelected) {
            WhatsDocumentFragment.selectAllImage.setImageResource(R.drawable.version_checked_item);
        } else {
            WhatsDocumentFragment.selectAllImage.setImageResource(R.drawable.version_unchecked_item);
        }
        // Reposting itself every 100 ms refreshes the icon about ten times a second.
        handler.postDelayed(this, 100L);
    }

    public CheckImageUpdater(Handler handler) {
        this.handler = handler;
    }
}
