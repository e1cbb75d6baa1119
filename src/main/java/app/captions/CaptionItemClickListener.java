/*
 * Opens the URI in the first adList entry of the caption item with a VIEW intent on each click. It
 * skips clicks that come within one second of the last accepted one, and the item holds that tap
 * time.
 */
package app.captions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_captionStatusShare.VERSION_Captionitem;

public final class CaptionItemClickListener implements View.OnClickListener {
    public final VERSION_Captionitem captionItem;

    public CaptionItemClickListener(VERSION_Captionitem captionItem) {
        this.captionItem = captionItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: an accepted tap at 5000 ms and the next at 5600 ms give 600, which is under
        // 1000, so the second tap is dropped.
        if (SystemClock.elapsedRealtime() - this.captionItem.lastTapTime < 1000) {
            return;
        }
        this.captionItem.lastTapTime = SystemClock.elapsedRealtime();
        Uri parse = Uri.parse(this.captionItem.adList.get(0).appName);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        try {
            this.captionItem.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }
}
