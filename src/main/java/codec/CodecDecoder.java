/*
 * Copies each input buffer's remaining bytes into the output buffer's heap ByteBuffer and carries
 * over the input's timestamp. The reset flag has no effect because no state is kept between
 * buffers.
 */
package codec;

import java.nio.ByteBuffer;

import media.decoder.DecoderInputBuffer;
import media.decoder.DecoderOutputBuffer;
import media.decoder.SimpleDecoder;

/**
 * The simple decoder in its plainest form: each output holds a copy of its input's bytes and time.
 */
public class CodecDecoder
        extends SimpleDecoder<CodecInputBuffer, CodecOutputBuffer, CodecDecoderException> {

    public CodecDecoder(int inputBufferCount, int outputBufferCount) {
        super(new CodecInputBuffer[inputBufferCount], new CodecOutputBuffer[outputBufferCount]);
    }

    @Override
    public CodecDecoderException decode(
            DecoderInputBuffer inputBuffer, DecoderOutputBuffer outputBuffer, boolean reset) {
        CodecOutputBuffer output = (CodecOutputBuffer) outputBuffer;
        ByteBuffer input = inputBuffer.data;
        // A null input counts as 0 bytes, which gives an empty output.
        int size = input == null ? 0 : input.remaining();
        // A new buffer is allocated only when the old one is too small. For example, with capacity
        // 512, an 800-byte input gets a new 800-byte buffer, while a 300-byte input reuses the
        // 512.
        if (output.data == null || output.data.capacity() < size) {
            output.data = ByteBuffer.allocate(size);
        }
        output.data.clear();
        if (input != null) {
            // put drains the input, moving its position up to its limit.
            output.data.put(input);
        }
        // After flip, position is 0 and limit is the copied size, so readers see only this input's
        // bytes.
        output.data.flip();
        output.timeUs = inputBuffer.timeUs;
        // Returning null means the decode succeeded.
        return null;
    }

    @Override
    public CodecDecoderException createUnexpectedDecodeException(Throwable error) {
        return new CodecDecoderException("Unexpected decode error", error);
    }
}
