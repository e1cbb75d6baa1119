package camera;

import android.os.HandlerThread;

/**
 * The thread on which the scanner's camera is opened, so that a slow open does not block the
 * screen. It starts at once, so its looper can be used straight away.
 */
public final class CameraHandlerThread extends HandlerThread {
    public final ScannerController scannerView;

    public CameraHandlerThread(ScannerController scannerView) {
        super("CameraHandlerThread");
        this.scannerView = scannerView;
        // Started here because getLooper() returns null before start().
        start();
    }
}
