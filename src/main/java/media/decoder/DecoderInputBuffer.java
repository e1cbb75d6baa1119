/*
 * Input buffer for a decoder that holds sample data, a timestamp, crypto info and optional
 * supplemental data. ensureSpaceForWrite grows data when needed according to bufferReplacementMode
 * while keeping bytes already written. flip readies the buffers for reading, and clear resets them
 * and the flags for reuse.
 */
package media.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer extends DecoderFlags {

    public final CryptoInfoHolder cryptoInfoHolder;
    /**
     * 1 allocates heap buffers, 2 direct buffers; any other value makes growth throw
     * InsufficientCapacityException.
     */
    public final int bufferReplacementMode;
    /**
     * Always 0 in this constructor, so no extra bytes are reserved beyond the requested length.
     */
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

    public final ByteBuffer createReplacementByteBuffer(int requiredCapacity) {
        if (bufferReplacementMode == 1) {
            return ByteBuffer.allocate(requiredCapacity);
        }
        if (bufferReplacementMode == 2) {
            return ByteBuffer.allocateDirect(requiredCapacity);
        }
        // The reported current capacity is 0 when no buffer exists yet.
        throw new InsufficientCapacityException(data == null ? 0 : data.capacity(), requiredCapacity);
    }

    public final void ensureSpaceForWrite(int length) {
        int paddedLength = length + paddingSize;
        ByteBuffer byteBuffer = data;
        if (byteBuffer == null) {
            data = createReplacementByteBuffer(paddedLength);
            return;
        }
        int capacity = byteBuffer.capacity();
        int position = byteBuffer.position();
        // Example: capacity 100, position 80, length 30 needs 110 bytes, so a new 110-byte buffer
        // is made.
        int requiredCapacity = paddedLength + position;
        if (capacity >= requiredCapacity) {
            data = byteBuffer;
            return;
        }
        ByteBuffer newData = createReplacementByteBuffer(requiredCapacity);
        // Flipping the old buffer and putting it into the new one copies the 80 bytes already
        // written, leaving the new buffer's position at 80 with the same byte order.
        newData.order(byteBuffer.order());
        if (position > 0) {
            byteBuffer.flip();
            newData.put(byteBuffer);
        }
        data = newData;
    }

    public final void flip() {
        if (data != null) {
            data.flip();
        }
        if (supplementalData != null) {
            supplementalData.flip();
        }
    }

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
        if (supplementalData != null) {
            supplementalData.clear();
        }
        // timeUs is not reset here, so it keeps its old value until it is next written.
        waitingForKeys = false;
    }

    public static final class InsufficientCapacityException extends IllegalStateException {
        public InsufficientCapacityException(int i, int i2) {
            super("Buffer too small (" + i + " < " + i2 + ")");
        }
    }

}
