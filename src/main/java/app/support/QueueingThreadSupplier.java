/*
 * Creates, on each get, a new HandlerThread that is not started. It is named through
 * ThreadNaming.threadLabel from the index and the queueing-thread prefix.
 */
package app.support;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public final class QueueingThreadSupplier implements Supplier {
    public final int threadIndex;

    public QueueingThreadSupplier(int threadIndex) {
        this.threadIndex = threadIndex;
    }

    @Override
    public final Object get() {
        return new HandlerThread(ThreadNaming.threadLabel(this.threadIndex, "ExoPlayer:MediaCodecQueueingThread:"));
    }
}
