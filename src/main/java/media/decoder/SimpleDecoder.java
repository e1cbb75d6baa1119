/*
 * Runs decoding on a background thread with fixed pools of input and output buffers, all guarded
 * by one lock. The client takes a free input with dequeueInputBuffer, fills it and hands it back
 * with queueInputBuffer. The thread pairs the oldest queued input with a free output, calls the
 * subclass's decode and queues the result for dequeueOutputBuffer. flush recycles pending inputs,
 * clears queued outputs and marks the next decode as a reset; release stops the thread and joins
 * it. A decode failure is stored and rethrown from every later client call.
 */
package media.decoder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;

import callbacks.BufferOwner;
import codec.CodecDecoder;
import codec.CodecDecoderException;
import codec.CodecInputBuffer;
import codec.CodecOutputBuffer;

import java.util.ArrayDeque;

public abstract class SimpleDecoder<
        I extends DecoderInputBuffer, O extends DecoderOutputBuffer, E extends DecoderException>
        implements Decoder {

    /**
     * Used as a stack: only the first availableInputBufferCount slots hold free buffers, popped
     * with a pre-decrement and pushed with a post-increment.
     */
    public final I[] availableInputBuffers;
    public final O[] availableOutputBuffers;
    public final Object lock;
    public final ArrayDeque<I> queuedInputBuffers;
    public final ArrayDeque<O> queuedOutputBuffers;

    public final DecoderThread decodeThread;

    /**
     * At most one input is held by the client at a time; dequeueInputBuffer asserts this slot is
     * empty.
     */
    public I dequeuedInputBuffer;
    /**
     * Once set, every client call throws it, and the decode thread has already returned.
     */
    public CodecDecoderException exception;
    public int availableInputBufferCount;
    public int availableOutputBufferCount;
    /**
     * Set by flush and consumed by decodeLoop, both as the reset argument and to drop an output
     * decoded while a flush happened.
     */
    public boolean flushed;
    public boolean released;

    public SimpleDecoder(I[] iArr, O[] oArr) {
        lock = new Object();
        queuedInputBuffers = new ArrayDeque<>();
        queuedOutputBuffers = new ArrayDeque<>();
        availableInputBuffers = iArr;
        availableInputBufferCount = iArr.length;
        int i = 0;
        // The passed arrays are filled with new CodecInputBuffer and CodecOutputBuffer objects,
        // whatever they held before.
        for (int i2 = 0; i2 < availableInputBufferCount; i2++) {
            availableInputBuffers[i2] = (I) new CodecInputBuffer();
        }
        availableOutputBuffers = oArr;
        availableOutputBufferCount = oArr.length;
        while (i < availableOutputBufferCount) {
            CodecDecoder decoder = (CodecDecoder) this;
            availableOutputBuffers[i] = (O) new CodecOutputBuffer(new BufferOwner(decoder));
            i++;
        }
        // The instance must be a CodecDecoder or these casts throw ClassCastException; the thread
        // starts here but blocks until an input is queued.
        decodeThread = new DecoderThread((CodecDecoder) this);
        decodeThread.start();
    }

    public final boolean decodeLoop() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean reset;
        CodecDecoderException error;
        synchronized (lock) {
            // The loop rechecks after each wake-up, so a spurious wake or a notify without work
            // sends it back to waiting.
            while (!released && (queuedInputBuffers.isEmpty() || availableOutputBufferCount <= 0)) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            inputBuffer = queuedInputBuffers.removeFirst();
            outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
            // The flush flag is taken and cleared under the lock, so a reset is passed to exactly
            // one decode.
            reset = flushed;
            flushed = false;
        }

        // An end-of-stream input skips decoding, and the flag is copied to the output.
        if (inputBuffer.hasFlag(C.BUFFER_FLAG_END_OF_STREAM)) {
            outputBuffer.flags |= C.BUFFER_FLAG_END_OF_STREAM;
        } else {
            if (inputBuffer.isDecodeOnly()) {
                outputBuffer.flags |= C.BUFFER_FLAG_DECODE_ONLY;
            }
            try {
                // decode returns null on success or the exception to report; runtime errors and
                // out-of-memory errors are wrapped the same way.
                error = decode(inputBuffer, outputBuffer, reset);
            } catch (RuntimeException runtimeException) {
                error = createUnexpectedDecodeException(runtimeException);
            } catch (OutOfMemoryError outOfMemoryError) {
                error = createUnexpectedDecodeException(outOfMemoryError);
            }
            if (error != null) {
                synchronized (lock) {
                    exception = error;
                }
                // Returning false makes DecoderThread exit, so no further inputs are decoded after
                // a failure.
                return false;
            }
        }


        synchronized (lock) {
            // An output is queued for the client only if no flush happened during decode.
            // Otherwise it is cleared.
            if (flushed) {
                outputBuffer.clear();
            } else {
                queuedOutputBuffers.addLast(outputBuffer);
            }
            inputBuffer.clear();
            // The input goes back onto the free stack only after clearing, so its next user starts
            // with no flags or data.
            availableInputBuffers[availableInputBufferCount++] = inputBuffer;
            return true;
        }

    }

    public abstract CodecDecoderException decode(
            DecoderInputBuffer inputBuffer, DecoderOutputBuffer outputBuffer, boolean reset);

    public abstract CodecDecoderException createUnexpectedDecodeException(Throwable error);

    @Override
    public I dequeueInputBuffer() {
        I removeFirst;
        synchronized (lock) {
            if (exception != null) {
                throw sneakyThrow(exception);
            } else {
                Assertions.checkState(dequeuedInputBuffer == null);
                // Returns null when every input is out, so callers must handle a null and retry
                // later.
                if (availableInputBufferCount == 0) {
                    removeFirst = null;
                } else {
                    removeFirst =
                            availableInputBuffers[--availableInputBufferCount];
                }
                dequeuedInputBuffer = removeFirst;
            }
        }
        return removeFirst;
    }

    @Override
    public O dequeueOutputBuffer() {
        synchronized (lock) {
            if (exception != null) {
                throw sneakyThrow(exception);
            } else if (queuedOutputBuffers.isEmpty()) {
                return null;
            }
            return queuedOutputBuffers.removeFirst();
        }
    }

    @Override
    public void queueInputBuffer(CodecInputBuffer inputBuffer) {
        synchronized (lock) {
            if (exception != null) {
                throw sneakyThrow(exception);
            }
            // Only the buffer just handed out by dequeueInputBuffer may be queued; any other
            // throws IllegalArgumentException.
            Assertions.checkArgument(inputBuffer == dequeuedInputBuffer);
            queuedInputBuffers.addLast((I) inputBuffer);
            // The thread is woken only when it can make progress, that is, when there is queued
            // input and a free output.
            maybeNotifyDecodeLoop(!queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0);
            dequeuedInputBuffer = null;
        }
    }

    @Override
    public void flush() {
        synchronized (lock) {
            // Any decode under way sees this flag when it finishes and clears its output instead
            // of queuing it.
            flushed = true;
            I i = dequeuedInputBuffer;
            if (i != null) {
                i.clear();
                // The held input is returned too, so the client must dequeue again after a flush.
                availableInputBuffers[availableInputBufferCount++] = i;
                dequeuedInputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                i = queuedInputBuffers.removeFirst();
                i.clear();
                availableInputBuffers[availableInputBufferCount++] = i;
            }
            while (!queuedOutputBuffers.isEmpty()) {
                // Queued outputs are only cleared here; they are not pushed back onto
                // availableOutputBuffers.
                queuedOutputBuffers.removeFirst().clear();
            }
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            released = true;
            // Only the decode thread waits on the lock, so a single notify is enough to wake it.
            lock.notify();
        }
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller can still see it, though the thread may
            // not have finished.
            Thread.currentThread().interrupt();
        }
    }

    private void maybeNotifyDecodeLoop(boolean shouldNotify) {
        if (shouldNotify) {
            lock.notify();
        }
    }

    // Rethrows the stored checked decoder exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the stored checked exception escapes undeclared; callers write
        // throw so the compiler sees the path end.
        throw (T) thrown;
    }
}
