package camera;

import android.hardware.Camera;

/**
 * The camera that the scanner opened; its owner releases it.
 */
public final class CameraHolder {
    /**
     * OpenCameraRunnable builds a holder only for a camera that opened.
     */
    public final Camera camera;

    public CameraHolder(Camera camera) {
        this.camera = camera;
    }
}
