package task.dispatch;

public abstract class Task implements Runnable {
	public long submissionTime;
    public TaskContext taskContext;

	/**
	 * Defaults to submission time zero and the blocking context.
	 */
	public Task() { this(0, SchedulerConstants.BLOCKING_CONTEXT); }

	public Task(long submissionTime, TaskContext taskContext) {
		this.submissionTime = submissionTime;
        this.taskContext = taskContext;
	}
}
