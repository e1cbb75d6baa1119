package task.dispatch;

import context.EmptyExecutionContext;
import context.ExecutionContext;

import internal.LimitedParallelismDispatcher;
import internal.SystemProps;

import java.util.concurrent.Executor;

import core.DispatcherBase;
import core.TaskDispatcher;

import util.SystemPropUtils;

/**
 * Executor view of IO work: every block goes through the shared default dispatcher, capped at a
 * configured parallelism.
 */
public final class IoDispatcher extends DispatcherBase implements Executor {
    public static final IoDispatcher instance;
    public static final TaskDispatcher dispatcher;

    static {
        IoDispatcher io = new IoDispatcher();
        instance = io;

        DefaultDispatcher defaultDispatcher = DefaultDispatcher.instance;
        TaskDispatcher limited = defaultDispatcher;
        int cpuCount = SystemProps.availableProcessors;
        // coreSize is the larger of 64 and the CPU count, e.g. 8 CPUs give 64 and 96 CPUs give 96.
        int coreSize = 64 >= cpuCount ? 64 : cpuCount;
        int concurrency = SystemPropUtils.systemProp("kotlinx.coroutines.io.parallelism",
                coreSize, 0, 0, 12);

        // Only a parallelism below the pool size needs a limiting wrapper
        SystemPropUtils.checkParallelism(concurrency);
        if (concurrency < SchedulerConstants.MAX_POOL_SIZE) {
            SystemPropUtils.checkParallelism(concurrency);
            limited = new LimitedParallelismDispatcher(defaultDispatcher, concurrency);
        }
        dispatcher = limited;
    }

    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public final void close() {
        // Always throws; this dispatcher is a shared static instance.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final void execute(Runnable command) {
        // Executor callers have no context, so the empty context is used.
        dispatch(EmptyExecutionContext.INSTANCE, command);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
