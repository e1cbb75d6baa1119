/*
 * Provides the process-wide IO dispatcher. Its static block picks a parallelism; if that is below
 * the scheduler's maximum pool size, it wraps DefaultDispatcher in a limited-parallelism view,
 * otherwise it uses DefaultDispatcher directly. Every dispatch, including Executor.execute with an
 * empty context, goes to that chosen dispatcher, and close always throws.
 */
package task.dispatch;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.scheduling.TasksKt;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    public static final IoDispatcher instance;
    public static final CoroutineDispatcher dispatcher;

    static {
        IoDispatcher io = new IoDispatcher();
        instance = io;

        DefaultDispatcher defaultDispatcher = DefaultDispatcher.instance;
        CoroutineDispatcher limited = defaultDispatcher;
        int cpuCount = SystemPropsKt.getAVAILABLE_PROCESSORS();
        // Takes the larger of 64 and the processor count, so 8 processors give 64 and 96 give 96.
        // This becomes the default for the system property, whose accepted range is 1 to
        // Integer.MAX_VALUE.
        int coreSize = 64 >= cpuCount ? 64 : cpuCount;
        int concurrency = SystemPropsKt.systemProp("kotlinx.coroutines.io.parallelism",
                coreSize, 1, Integer.MAX_VALUE);

        // Only a parallelism below the pool size needs a limiting wrapper
        LimitedDispatcherKt.checkParallelism(concurrency);
        if (concurrency < TasksKt.MAX_POOL_SIZE) {
            LimitedDispatcherKt.checkParallelism(concurrency);
            limited = defaultDispatcher.limitedParallelism(concurrency);
        }
        dispatcher = limited;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final void execute(Runnable command) {
        dispatch(EmptyCoroutineContext.INSTANCE, command);
    }

    @Override
    public final Executor getExecutor() {
        return this;
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
