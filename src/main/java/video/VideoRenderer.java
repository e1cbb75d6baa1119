package video;

import app.support.CodecAdapter;

/**
 * The video renderer side of a codec adapter: it is told the time of each rendered frame.
 */
public final class VideoRenderer {
    public interface FrameRenderTarget extends CodecAdapter.FrameRenderCallback {
        /**
         * The time of the rendered frame, in microseconds.
         */
        void onFrameRendered(long presentationTimeUs);
    }
}
