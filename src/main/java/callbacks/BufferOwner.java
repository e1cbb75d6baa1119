package callbacks;

import codec.CodecDecoder;
import codec.CodecOutputBuffer;

import media.decoder.DecoderOutputBuffer;

/**
 * Takes a released output buffer back into its decoder's pool, resets it, and wakes the decode
 * thread if input is waiting.
 */
public final class BufferOwner implements DecoderOutputBuffer.OutputBufferListener<CodecOutputBuffer> {
    public final CodecDecoder decoder;

    public BufferOwner(CodecDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onOutputBufferReleased(CodecOutputBuffer outputBuffer) {
        // The decode thread waits on this lock, so the pool update and the wake-up happen
        // together.
        synchronized (decoder.lock) {
            outputBuffer.flags = 0;
            outputBuffer.timeUs = 0;
            if (outputBuffer.data != null) {
                outputBuffer.data.clear();
            }
            // The count is the size of the free stack; the buffer goes on its top.
            decoder.availableOutputBuffers[decoder.availableOutputBufferCount++] = outputBuffer;
            if (!decoder.queuedInputBuffers.isEmpty()) {
                // Wakes the decode thread only when input is queued; with none it has nothing to
                // do.
                decoder.lock.notify();
            }
        }
    }
}
