/*
 * Base for runnable scheduler work carrying a submission time and a task context; the no-argument
 * form uses time zero and the blocking context.
 */
package task.dispatch;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class Task implements Runnable {
	public long submissionTime;
    public TaskContext taskContext;

	public Task() { this(0, TasksKt.BlockingContext); }

	public Task(long submissionTime, TaskContext taskContext) {
		this.submissionTime = submissionTime;
        this.taskContext = taskContext;
	}
}
