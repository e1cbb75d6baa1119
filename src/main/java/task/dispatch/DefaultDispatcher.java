package task.dispatch;

import context.ExecutionContext;

import core.TaskDispatcher;

public final class DefaultDispatcher extends TaskDispatcher {
    public static final DefaultDispatcher instance;

    static {
        instance = new DefaultDispatcher();
    }

    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        LimitedDispatcher defaultScheduler = SchedulerHolder.defaultScheduler;
        // The context argument is ignored; every block goes to the shared scheduler as
        // non-blocking work.
        defaultScheduler.scheduler.dispatch(block,
                SchedulerConstants.NON_BLOCKING_CONTEXT, false);
    }
}
