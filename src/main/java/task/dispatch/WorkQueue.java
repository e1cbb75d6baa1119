package task.dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Fixed ring buffer of 128 tasks with lock-free producer and consumer indices.
 */
public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");

    private volatile Object lastScheduledTask;
    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;
    private volatile int blockingTasksInBuffer = 0;

    public final AtomicReferenceArray<Task> buffer = new AtomicReferenceArray<>(128);

    /**
     * @param task `Task` to be added
     * @return the task itself when the buffer is full, or `null` if it was added
     */
    public final Task addToBuffer(Task task) {
        // Full at 127 queued, not 128, so one slot stays free. Subtracting the indices stays
        // correct even after int overflow, because both wrap the same way.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task;
        }

        // Count blocking tasks
        if (task.taskContext.getTaskMode() == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }

        // The slot is the producer index mod 128, e.g. producer index 130 maps to slot 2.
        int index = producerIndexUpdater.get(this) & 0x7f;

        // Wait until a consumer has cleared this slot
        while (buffer.get(index) != null) {
            // A consumer may have advanced consumerIndex without yet clearing this slot; yielding
            // waits for its getAndSet.
            Thread.yield();
        }
        buffer.lazySet(index, task); // Update element first, index later
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    /**
     * Takes the next task from the buffer, or returns `null` if it is empty.
     */
    public final Task poll() {
        while (true) {
            int ourIndex = consumerIndexUpdater.get(this);
            if (ourIndex - producerIndexUpdater.get(this) == 0) return null;
            int index = ourIndex & 0x7f;
            // The CAS claims this index for one consumer; losing it means another consumer took
            // it, so the indices are read again.
            if (consumerIndexUpdater.compareAndSet(this, ourIndex, ourIndex + 1)) {
                Task value = buffer.getAndSet(index, null);
                // A claimed slot can already be empty when trySteal removed its task first; move
                // on to the next index.
                if (value == null) continue;
                // Decrement blocking task count
                if (value.taskContext.getTaskMode() == 1) {
                    // Only mode 1 tasks were counted on insert, so only they are uncounted here.
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return value;
            }
        }
    }

    /**
     * Removes the task in slot index mod 128 only if its blocking flag equals needSteal.
     * Returns null when the slot is empty, the flag differs, or another thread cleared it first.
     */
    public final Task trySteal(int index, boolean needSteal) {
        index = index & 0x7f;
        Task value = buffer.get(index);
        if (value == null || ((value.taskContext.getTaskMode() == 1) != needSteal)) return null;
        // Retry the CAS while the slot still holds the same task
        boolean result = false;
        do {
            if (buffer.compareAndSet(index, value, null)) {
                result = true;
                break;
            }
        } while (buffer.get(index) == value);
        if (!result) return null;
        if (needSteal) {
            // needSteal true means the taken task was a counted blocking task.
            blockingTasksInBufferUpdater.decrementAndGet(this);
        }
        return value;
    }
}
