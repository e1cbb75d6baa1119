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
        // blocking work, as the IO dispatcher's blocks are.
        defaultScheduler.scheduler.dispatch(block,
                TasksKt.BlockingContext, false);
    }
}
