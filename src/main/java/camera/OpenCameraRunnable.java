package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Opens the camera with the given id (-1: the default camera) on the camera thread, then shows
 * it in the scanner on the main thread.
 */
public final class OpenCameraRunnable implements Runnable {
    public final CameraHandlerThread thread;
    public final int cameraId;

    public OpenCameraRunnable(CameraHandlerThread thread, int cameraId) {
        this.thread = thread;
        this.cameraId = cameraId;
    }

    @Override
    public final void run() {
        Camera camera = null;
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            camera = (this.cameraId == -1) ? Camera.open() : Camera.open(this.cameraId);
        } catch (RuntimeException e) {
            Log.e("OpenCameraRunnable", "the camera could not open", e);
        }
        final CameraHolder holder = (camera == null) ? null : new CameraHolder(camera);
        // The scanner's views are touched only on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            ScannerController scannerView = this.thread.scannerView;
            // The screen was paused meanwhile: this camera is no longer wanted.
            if (scannerView.cameraThread != this.thread) {
                if (holder != null) {
                    // No one else holds this camera, so it is released here; otherwise it stays
                    // locked.
                    holder.camera.release();
                }
                return;
            }
            scannerView.setupCameraPreview(holder);
        });
    }
}
