package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_Other.version_qrcode.VERSION_QRGenratorActivity;

/**
 * Opens the link of the animation ad shown on VERSION_QRGenratorActivity.
 */
public final class QrGeneratorAdClickListener implements View.OnClickListener {
    public final VERSION_QRGenratorActivity activity;

    public QrGeneratorAdClickListener(VERSION_QRGenratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Taps within 1000 ms of the last accepted tap are ignored.
        if (SystemClock.elapsedRealtime() - this.activity.lastClickTime < 1000) {
            return;
        }
        // Set before the launch, so a tap whose link no installed app can open still starts a
        // fresh 1000 ms window.
        this.activity.lastClickTime = SystemClock.elapsedRealtime();
        // The shown ad is the first entry; its link is stored in appName.
        try {
            // The list must hold at least one ad; get(0) throws on an empty list.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.animationAds.get(0).appName)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
