package task.dispatch;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Holds the shared scheduler that DefaultDispatcher hands its blocks to, sized by the library's
 * defaults.
 */
public final class SchedulerHolder {
    /**
     * Built once, when the class is first loaded, and shared by every user.
     */
    public static final LimitedDispatcher defaultScheduler = new LimitedDispatcher(
            TasksKt.CORE_POOL_SIZE, TasksKt.MAX_POOL_SIZE, TasksKt.IDLE_WORKER_KEEP_ALIVE_NS,
            TasksKt.DEFAULT_SCHEDULER_NAME);
}
