package qrcode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_Other.version_qrcode.VERSION_ViewHistoryActivity;

/**
 * Opens the link of the animation ad shown on VERSION_ViewHistoryActivity.
 */
public final class HistoryAdClickListener implements View.OnClickListener {
    public final VERSION_ViewHistoryActivity activity;

    public HistoryAdClickListener(VERSION_ViewHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Taps within 1000 ms of the last accepted tap are ignored.
        if (SystemClock.elapsedRealtime() - this.activity.lastPressTime < 1000) {
            return;
        }
        // Stamped before the launch, so even a tap whose link fails to open blocks taps for the
        // next 1000 ms.
        this.activity.lastPressTime = SystemClock.elapsedRealtime();
        // The shown ad is the first entry; its link is stored in appName.
        try {
            // With no app able to open the link, the tap is dropped; only that exception is
            // caught.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.adList.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
