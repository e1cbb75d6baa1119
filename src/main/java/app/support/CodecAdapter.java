package app.support;

/**
 * A codec adapter; its frame listeners report rendered frames to a FrameRenderCallback.
 */
public interface CodecAdapter {
    /**
     * It declares no methods; it only types the frame listeners.
     */
    interface FrameRenderCallback {
    }
}
