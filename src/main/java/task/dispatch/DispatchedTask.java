/*
 * Wraps a Runnable as a scheduler Task with a submission time and context; running it calls
 * taskContext.afterTask in finally, even when the block throws.
 */
package task.dispatch;

import kotlinx.coroutines.scheduling.TaskContext;

import kotlinx.coroutines.DebugStringsKt;

import util.DebugLog;

public final class DispatchedTask extends Task {
	public final Runnable block;

	public DispatchedTask(Runnable block, long submissionTime, TaskContext taskContext) {
		super(submissionTime, taskContext);
		this.block = block;
	}

	@Override
	public final void run() {
		try {
			block.run();
		} finally {
			taskContext.afterTask();
		}
	}

	@Override
	public final String toString() {
		// Builds text of the form Task[Name@address, submissionTime, taskContext] for debugging.
		return DebugLog.newBuilder("Task[")
				.append(block.getClass().getSimpleName())
				.append('@' + DebugStringsKt.getHexAddress(block))
				.append(", ")
				.append(submissionTime)
				.append(", ")
				.append(taskContext)
				.append(']')
				.toString();
	}
}
