/*
 * Exercises the coroutine scheduling pieces directly from Java: IoDispatcher and DefaultDispatcher
 * run plain Runnables on worker threads, DispatchedTask runs a block and reports to its
 * TaskContext, and WorkQueue keeps tasks in a bounded buffer from which they are polled or stolen
 * by blocking mode. runOn hands one task to a dispatcher and returns the thread it ran on, which
 * the first test compares with the caller and checks by name.
 */
package task.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: the scheduler's workers look up android.os.Build, which only the sandbox serves.
@RunWith(RobolectricTestRunner.class)
public class TaskDispatchTest {

    private static Thread runOn(java.util.function.Consumer<Runnable> dispatcher) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> thread = new AtomicReference<>();
        // The latch makes the test wait for the task and orders the thread write before the read
        // below.
        dispatcher.accept(() -> {
            thread.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return thread.get();
    }

    @Test
    public void runsTasksOnTheIoAndDefaultDispatchers() throws InterruptedException {
        Thread io = runOn(IoDispatcher.instance::execute);
        assertNotSame(Thread.currentThread(), io);
        Thread worker = runOn(r -> DefaultDispatcher.instance.dispatch(EmptyCoroutineContext.INSTANCE, r));
        assertTrue(worker.getName().startsWith("DefaultDispatcher-worker"));
        // The shared IO dispatcher refuses close with IllegalStateException.
        assertThrows(IllegalStateException.class, IoDispatcher.instance::close);
    }

    @Test
    public void blockedIoTasksDoNotHoldBackTheNextOne() throws InterruptedException {
        // One more blocking task than the core pool size: all of them starting shows IO work is
        // not held to the core threads.
        int count = kotlinx.coroutines.scheduling.TasksKt.CORE_POOL_SIZE + 1;
        CountDownLatch started = new CountDownLatch(count);
        CountDownLatch gate = new CountDownLatch(1);
        try {
            for (int i = 0; i < count; i++) {
                IoDispatcher.instance.execute(() -> {
                    started.countDown();
                    try {
                        gate.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                });
            }
            assertTrue(started.await(10, TimeUnit.SECONDS));
        } finally {
            // Opening the gate in finally releases every blocked worker even when the assertion
            // fails, so no task stays parked.
            gate.countDown();
        }
    }

    @Test
    public void dispatchedTaskTellsItsContextEvenWhenTheBlockThrows() {
        int[] after = new int[1];
        DispatchedTask task = new DispatchedTask(() -> {
            throw new IllegalArgumentException("boom");
        }, 5, new kotlinx.coroutines.scheduling.TaskContext() {
            @Override
            public int getTaskMode() {
                return 1;
            }

            @Override
            public void afterTask() {
                after[0]++;
            }
        });
        // run rethrows the block's exception, and afterTask must still be called exactly once.
        assertThrows(IllegalArgumentException.class, task::run);
        assertEquals(1, after[0]);
    }

    @Test
    public void workQueueAddsPollsAndStealsByBlockingMode() {
        WorkQueue queue = new WorkQueue();
        DispatchedTask blocking = new DispatchedTask(() -> { }, 0, new NonBlockingContext(1));
        DispatchedTask plain = new DispatchedTask(() -> { }, 0, new NonBlockingContext(0));
        assertNull(queue.addToBuffer(blocking));
        assertNull(queue.addToBuffer(plain));
        // Slot 0 holds a blocking task: stealing it as non-blocking fails, as blocking succeeds.
        assertNull(queue.trySteal(0, false));
        assertSame(blocking, queue.trySteal(0, true));
        // poll skips the emptied slot and returns the next task.
        assertSame(plain, queue.poll());
        assertNull(queue.poll());
        // After both tasks are taken, 127 adds return null and the next one returns the task
        // itself instead of storing it.
        for (int i = 0; i < 127; i++) {
            assertNull(queue.addToBuffer(plain));
        }
        assertSame(plain, queue.addToBuffer(plain));
    }
}
