package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * A no-op implementation of the MediaScannerConnection.OnScanCompletedListener.
 * This class does nothing when the scan of the media is completed.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Passed where a scan-completion callback is required but the result is not used; path and uri
     * are ignored.
     */
    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        // No operation needed when media scan is completed
    }
}
