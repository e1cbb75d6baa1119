/*
 * Shows the camera's preview on this view's surface and asks the camera for a single preview frame
 * each time the preview starts. The camera comes in through cameraHolder; when that is null, no
 * preview is shown. Every surface change restarts the preview, and destroying the surface stops
 * it.
 */
package camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera preview and, while it runs, hands the next frame to the preview callback.
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public CameraHolder cameraHolder;
    public Camera.PreviewCallback previewCallback;

    public CameraPreview(Context context, CameraHolder cameraHolder, Camera.PreviewCallback previewCallback) {
        super(context);
        this.cameraHolder = cameraHolder;
        this.previewCallback = previewCallback;
        getHolder().addCallback(this);
    }

    /**
     * Nothing is done on creation because Android calls surfaceChanged at least once after
     * surfaceCreated, and the preview starts there.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    // Each new surface size restarts the preview on it.
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The old preview is stopped first, so the camera is never attached to two surfaces at
        // once.
        stopCameraPreview();
        if (this.cameraHolder == null) {
            return;
        }
        try {
            Camera camera = this.cameraHolder.camera;
            camera.setPreviewDisplay(holder);
            // A one-shot callback delivers only one frame, so the callback has to ask again if it
            // wants more frames.
            camera.setOneShotPreviewCallback(this.previewCallback);
            camera.startPreview();
        } catch (IOException e) {
            Log.e("CameraPreview", "the preview could not start", e);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        stopCameraPreview();
    }

    public final void stopCameraPreview() {
        if (this.cameraHolder != null) {
            // The frame request is cleared before stopping, so no frame arrives after the preview
            // has ended.
            this.cameraHolder.camera.setOneShotPreviewCallback(null);
            this.cameraHolder.camera.stopPreview();
        }
    }
}
