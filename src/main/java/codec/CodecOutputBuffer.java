package codec;

import callbacks.BufferOwner;

import java.nio.ByteBuffer;

import media.decoder.DecoderOutputBuffer;

/**
 * The decoder's output buffer. Clearing it hands it back to its owner's pool.
 */
public class CodecOutputBuffer extends DecoderOutputBuffer {
    public final BufferOwner owner;
    public ByteBuffer data;

    public CodecOutputBuffer(BufferOwner owner) {
        this.owner = owner;
    }

    @Override
    public void clear() {
        // Nothing is reset here: the owner resets fields and data under the decoder's lock.
        owner.onOutputBufferReleased(this);
    }
}
