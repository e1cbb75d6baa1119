/*
 * TaskContext that reports the task mode given at construction and does nothing after a task
 * finishes.
 */
package task.dispatch;

import kotlinx.coroutines.scheduling.TaskContext;

public final class NonBlockingContext implements TaskContext {
    public final int taskMode;
    public NonBlockingContext(int taskMode) { this.taskMode = taskMode; }

    @Override
    public final int getTaskMode() { return taskMode; }

    @Override
    public final void afterTask() {}
}
