/*
 * Coroutine dispatcher backed by its own scheduler: dispatch ignores the given context and sends
 * every block as blocking work without tail dispatch, and closing this dispatcher closes the
 * scheduler.
 */
package task.dispatch;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Owns one CoroutineScheduler built from the constructor arguments.
 */
public class LimitedDispatcher extends ExecutorCoroutineDispatcher {
    /**
     * Public and mutable; DefaultDispatcher reaches the scheduler through this field directly.
     */
    public CoroutineScheduler scheduler;
    public LimitedDispatcher(
            int corePoolSize,
            int maxPoolSize,
            long idleWorkerKeepAliveNs,
            String schedulerName
    ) {
        scheduler = new CoroutineScheduler(
                corePoolSize,
                maxPoolSize,
                idleWorkerKeepAliveNs,
                schedulerName);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        scheduler.dispatch(block, TasksKt.BlockingContext, false);
    }

    @Override
    public final Executor getExecutor() {
        return scheduler;
    }

    @Override
    public final void close() {
        scheduler.close();
    }
}
