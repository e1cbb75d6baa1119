/*
 * A scan-completion listener that does nothing, for scanFile calls whose result is not needed.
 */
package app.status.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener
        implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

}
