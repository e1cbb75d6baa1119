package scanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import camera.ScannerController;

/**
 * The full-screen scanner: it decodes the camera's preview frames with ZXing and hands the first
 * code found to its result handler, on the main thread.
 */
public final class ScannerView extends ScannerController {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    public ResultHandler resultHandler;
    public final MultiFormatReader reader = new MultiFormatReader();

    public ScannerView(Context context) {
        super(context);
    }

    public final void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    // Frames arrive one at a time on the camera thread: the preview's luminance (Y) plane comes
    // first in the frame, which is what the reader needs.
    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = null;
        try {
            // The crop is the whole frame, from 0,0 at full width and height, and the final false
            // means no mirroring. IllegalArgumentException covers a frame shorter than the preview
            // size needs.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
            result = this.reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // The readers are reset after every attempt, hit or miss.
            this.reader.reset();
        }
        // A new one-shot callback is set only on a miss, so decoding stops after the first hit.
        if (result == null) {
            // ask for the next frame
            camera.setOneShotPreviewCallback(this);
            return;
        }
        final Result found = result;
        // Handed to the main thread. The handler is cleared before it is called, so a second
        // queued result finds null and only the first code is delivered.
        new Handler(Looper.getMainLooper()).post(() -> {
            ResultHandler handler = this.resultHandler;
            if (handler != null) {
                this.resultHandler = null;
                handler.handleResult(found);
            }
        });
    }
}
