package task.dispatch;

import internal.TaskQueue;

/**
 * Fixes the element type of TaskQueue to Task and adds nothing else.
 */
public final class TaskList extends TaskQueue<Task> {
}
