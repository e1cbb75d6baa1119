/*
 * Tests CodecDecoder, which decodes queued input buffers on its own decodeThread into a fixed pool
 * of output buffers; CodecDecoder(2, 1) has two inputs and one output, as the flush and clear
 * checks show. The caller takes an input buffer, fills and queues it, then polls
 * dequeueOutputBuffer, which returns null until output is ready. Timestamps and the decode-only
 * and end-of-stream flags pass from input to output, a decode failure comes back from the next
 * dequeueOutputBuffer call, and flush hands held buffers back.
 */
package media.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import codec.CodecDecoder;
import codec.CodecDecoderException;
import codec.CodecInputBuffer;
import codec.CodecOutputBuffer;

import com.google.android.exoplayer2.C;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleDecoderTest {

    /**
     * ensureSpaceForWrite must come before put, and flip makes the decoder read from 0 up to the
     * bytes written.
     */
    private static void queue(CodecDecoder decoder, long timeUs, byte... bytes) {
        CodecInputBuffer input = (CodecInputBuffer) decoder.dequeueInputBuffer();
        input.ensureSpaceForWrite(bytes.length);
        input.data.put(bytes);
        input.flip();
        input.timeUs = timeUs;
        decoder.queueInputBuffer(input);
    }

    private static CodecOutputBuffer awaitOutput(CodecDecoder decoder) throws InterruptedException {
        // Decoding runs on another thread, so this polls up to 500 times 10 ms apart, about 5 s,
        // before failing.
        for (int i = 0; i < 500; i++) {
            CodecOutputBuffer output = (CodecOutputBuffer) decoder.dequeueOutputBuffer();
            if (output != null) {
                return output;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no output");
    }

    @Test
    public void decodesEachInputIntoAnOutputAndFlushDropsPendingWork() throws InterruptedException {
        CodecDecoder decoder = new CodecDecoder(2, 1);
        try {
            for (int round = 0; round < 3; round++) {
                queue(decoder, 100 + round, (byte) round, (byte) 9);
                CodecOutputBuffer output = awaitOutput(decoder);
                assertEquals(100 + round, output.timeUs);
                byte[] bytes = new byte[output.data.remaining()];
                output.data.get(bytes);
                // Output must equal the input bytes: round 1 gives {1, 9}.
                assertArrayEquals(new byte[] {(byte) round, 9}, bytes);
                // Clearing hands the only output buffer back, so the next round can decode.
                output.clear();
            }

            // Held input is handed back by flush, so both buffers can be taken again.
            decoder.dequeueInputBuffer();
            decoder.flush();
            assertTrue(decoder.dequeueInputBuffer() != null);
            decoder.flush();
            // Both input buffers are back in the pool after the second flush.
            assertEquals(2, decoder.availableInputBufferCount);
        } finally {
            decoder.release();
        }
        assertTrue(decoder.released);
    }

    @Test
    public void aDecodeOnlyInputIsDecodedAndItsOutputKeepsTheFlag() throws InterruptedException {
        CodecDecoder decoder = new CodecDecoder(1, 1);
        try {
            CodecInputBuffer input = (CodecInputBuffer) decoder.dequeueInputBuffer();
            input.flags = C.BUFFER_FLAG_DECODE_ONLY;
            input.timeUs = 7;
            decoder.queueInputBuffer(input);
            CodecOutputBuffer output = awaitOutput(decoder);
            assertTrue(output.isDecodeOnly());
            assertEquals(7, output.timeUs);
        } finally {
            decoder.release();
        }
    }

    @Test
    public void anEndOfStreamInputIsNotDecodedAndItsOutputKeepsTheFlag() throws InterruptedException {
        CodecDecoder decoder = new CodecDecoder(1, 1);
        try {
            CodecInputBuffer input = (CodecInputBuffer) decoder.dequeueInputBuffer();
            input.flags = C.BUFFER_FLAG_END_OF_STREAM;
            input.timeUs = 7;
            decoder.queueInputBuffer(input);
            CodecOutputBuffer output = awaitOutput(decoder);
            assertTrue(output.hasFlag(C.BUFFER_FLAG_END_OF_STREAM));
            // The time is 0, not the input's 7: the end-of-stream input is passed on as a flag
            // without its timestamp.
            assertEquals(0, output.timeUs);
        } finally {
            decoder.release();
        }
    }

    @Test
    public void aDecodeErrorIsRethrownToTheCaller() throws InterruptedException {
        CodecDecoder decoder = new CodecDecoder(1, 1) {
            @Override
            public CodecDecoderException decode(DecoderInputBuffer in, DecoderOutputBuffer out, boolean reset) {
                throw new IllegalStateException("bad data");
            }
        };
        queue(decoder, 0, (byte) 1);
        // Waits up to 5 s for the decode thread to end after the failing decode, so the error is
        // in place before the output is polled.
        decoder.decodeThread.join(5000);
        CodecDecoderException e = assertThrows(CodecDecoderException.class, decoder::dequeueOutputBuffer);
        // The thrown IllegalStateException comes back as the cause of the CodecDecoderException.
        assertEquals("bad data", e.getCause().getMessage());
        decoder.release();
    }

    @Test
    public void anInputBufferGrowsKeepingWhatWasWritten() {
        DecoderInputBuffer buffer = new CodecInputBuffer();
        buffer.ensureSpaceForWrite(2);
        buffer.data.put(new byte[] {1, 2});
        buffer.ensureSpaceForWrite(10);
        // Growing keeps the 2 bytes already written, so capacity covers position 2 plus the 10
        // asked for: at least 12.
        assertTrue(buffer.data.capacity() >= 12);
        buffer.flip();
        // ByteBuffer.equals compares only the remaining bytes, here positions 0 to 2 after flip.
        assertEquals(ByteBuffer.wrap(new byte[] {1, 2}), buffer.data);
        // A buffer built with 0 does not grow, so asking it for one byte throws
        // InsufficientCapacityException.
        assertThrows(DecoderInputBuffer.InsufficientCapacityException.class,
                () -> new DecoderInputBuffer(0).ensureSpaceForWrite(1));
    }
}
