/*
 * A MediaScannerConnection client that does nothing, passed to scanFile so a scan can be requested
 * without reacting to its connection or completion.
 */
package app.status.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanClientListener
        implements MediaScannerConnection.MediaScannerConnectionClient {

    // region Override Methods
    @Override
    public final void onMediaScannerConnected() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
    // endregion
}
