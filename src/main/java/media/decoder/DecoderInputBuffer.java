package media.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer extends DecoderFlags {

    public final CryptoInfoHolder cryptoInfoHolder;
    public final int bufferReplacementMode;
    public final int paddingSize;
    public ByteBuffer data;
    public long timeUs;

    public boolean waitingForKeys;
    public ByteBuffer supplementalData;

    public DecoderInputBuffer(int i) {
        cryptoInfoHolder = new CryptoInfoHolder();
        bufferReplacementMode = i;
        paddingSize = 0;
    }

    /**
     * Mode 1 allocates a heap buffer and mode 2 a direct buffer. Any other mode throws, reporting
     * the current capacity (0 when there is none) against the size asked for.
     */
    public final ByteBuffer createReplacementByteBuffer(int i) {
        int i2 = bufferReplacementMode;
        if (i2 == 1) {
            return ByteBuffer.allocate(i);
        }
        if (i2 == 2) {
            return ByteBuffer.allocateDirect(i);
        }
        throw new InsufficientCapacityException(data == null ? 0 : data.capacity(), i);
    }

    public final void ensureSpaceForWrite(int i) {
        // Adds paddingSize to the requested space. It is always 0 here.
        int i2 = i + paddingSize;
        ByteBuffer byteBuffer = data;
        if (byteBuffer == null) {
            data = createReplacementByteBuffer(i2);
            return;
        }
        int capacity = byteBuffer.capacity();
        int position = byteBuffer.position();
        // The required size includes bytes already written. For example, position 100 plus 50 more
        // needs capacity 150.
        int i3 = i2 + position;
        if (capacity >= i3) {
            data = byteBuffer;
            return;
        }
        ByteBuffer createReplacementByteBuffer = createReplacementByteBuffer(i3);
        // Keeps the old byte order and copies only the written bytes, so earlier writes survive
        // the switch to the larger buffer.
        createReplacementByteBuffer.order(byteBuffer.order());
        if (position > 0) {
            byteBuffer.flip();
            createReplacementByteBuffer.put(byteBuffer);
        }
        data = createReplacementByteBuffer;
    }

    public final void flip() {
        if (data != null) {
            data.flip();
        }
        if (supplementalData != null) {
            supplementalData.flip();
        }
    }

    /**
     * Resets flags, both buffers and waitingForKeys. timeUs is left as it is.
     */
    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
        if (supplementalData != null) {
            supplementalData.clear();
        }
        waitingForKeys = false;
    }

    public static final class InsufficientCapacityException extends IllegalStateException {
        public InsufficientCapacityException(int i, int i2) {
            super("Buffer too small (" + i + " < " + i2 + ")");
        }
    }

}
