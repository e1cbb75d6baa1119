/*
 * Tests LazyProvider's scoping. A wrapped factory runs only once and its result is cached. Any
 * Provider can be wrapped. A factory that calls back into its own provider and gets a different
 * value makes get throw IllegalStateException.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import dagger.internal.Factory;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import org.junit.Test;

public class LazyProviderTest {

    @Test
    public void computesOnceAndCachesTheResult() {
        AtomicInteger calls = new AtomicInteger();
        Factory<Object> factory = () -> {
            calls.incrementAndGet();
            return new Object();
        };
        Provider<Object> provider = LazyProvider.wrap(factory);
        Object first = provider.get();
        assertSame(first, provider.get());
        // Two get calls, yet the factory ran once: the second call returned the cached object.
        assertEquals(1, calls.get());
        // Wrapping an InstanceProvider passes its fixed value straight through.
        assertSame("x", new LazyProvider<>(new InstanceProvider<>("x")).get());
    }

    @Test
    public void recursiveCallWithADifferentResultFails() {
        LazyProvider<Object>[] holder = new LazyProvider[1];
        AtomicInteger depth = new AtomicInteger();
        holder[0] = new LazyProvider<>((Factory<Object>) () ->
                depth.incrementAndGet() == 1 ? holder[0].get() + "-outer" : "inner");
        IllegalStateException e = assertThrows(IllegalStateException.class, holder[0]::get);
        // Only the message prefix is checked, so text after it may change.
        assertEquals(true, e.getMessage().startsWith("Scoped provider was invoked recursively"));
    }
}
