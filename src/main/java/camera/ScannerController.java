package camera;

import android.content.Context;
import android.hardware.Camera;
import android.widget.FrameLayout;

/**
 * The scanner's frame: it holds the open camera, its preview and the thread that opens it. The
 * subclass decodes the preview frames.
 */
public abstract class ScannerController extends FrameLayout implements Camera.PreviewCallback {
    public CameraHolder cameraHolder;
    public CameraPreview cameraManager;
    /**
     * Compared by identity when a camera opens: a different or null thread marks that result as
     * stale.
     */
    public CameraHandlerThread cameraThread;

    public ScannerController(Context context) {
        super(context);
    }

    // Runs on the main thread once the camera is open (holder is null when it could not open).
    public final void setupCameraPreview(CameraHolder holder) {
        this.cameraHolder = holder;
        // The old preview goes first, so at most one preview is attached.
        removeAllViews();
        if (holder != null) {
            // This frame is the preview callback, so frames reach the subclass's onPreviewFrame.
            this.cameraManager = new CameraPreview(getContext(), holder, this);
            addView(this.cameraManager);
        }
    }
}
