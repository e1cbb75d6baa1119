package task.dispatch;

import context.ExecutionContext;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import core.DispatcherBase;

/**
 * Owns one WorkerPool built from the constructor arguments.
 */
public class LimitedDispatcher extends DispatcherBase {
    public WorkerPool scheduler;
    public LimitedDispatcher(
            int corePoolSize,
            int maxPoolSize,
            long idleWorkerKeepAliveNs,
            String schedulerName
    ) {
        scheduler = new WorkerPool(
                corePoolSize,
                maxPoolSize,
                idleWorkerKeepAliveNs,
                schedulerName);
    }

    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        AtomicLongFieldUpdater stateUpdater = WorkerPool.stateUpdater;
        // Every block is sent with the blocking task context, whatever context the caller passes.
        scheduler.dispatch(block, SchedulerConstants.BLOCKING_CONTEXT, false);
    }
}
