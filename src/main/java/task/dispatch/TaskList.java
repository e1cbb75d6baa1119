package task.dispatch;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

/**
 * Fixes the element type of LockFreeTaskQueue to Task, with several consumers.
 */
public final class TaskList extends LockFreeTaskQueue<Task> {
    public TaskList() {
        super(false);
    }
}
