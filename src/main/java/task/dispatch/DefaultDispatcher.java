package task.dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.TasksKt;

public final class DefaultDispatcher extends CoroutineDispatcher {
    public static final DefaultDispatcher instance;

    static {
        instance = new DefaultDispatcher();
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        LimitedDispatcher defaultScheduler = SchedulerHolder.defaultScheduler;
        // The context argument is ignored; every block goes to the shared scheduler as
        // non-blocking work.
        defaultScheduler.scheduler.dispatch(block,
                TasksKt.NonBlockingContext, false);
    }
}
