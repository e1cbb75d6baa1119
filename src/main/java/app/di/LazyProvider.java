/*
 * Wraps a factory so that the first value it produces is cached and returned by later gets. It
 * uses double-checked locking over a volatile field, with a sentinel marking the empty state.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LazyProvider<T> implements Provider<T> {
    // Marks that the delegate has not been invoked yet.
    public static final Object UNINITIALIZED_PROVIDER = new Object();
    public volatile Object instance = UNINITIALIZED_PROVIDER;
    public volatile Provider<T> delegate;

    public LazyProvider(Factory supplier) {
        this.delegate = supplier;
    }

    /**
     * Throws when a call nested inside the delegate already stored a different result. The
     * sentinel or the same object passes.
     */
    public static void assertResultUnchanged(Object obj, Object obj2) {
        if ((obj != UNINITIALIZED_PROVIDER) && obj != obj2) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning " + "different results: " + obj + " & " + obj2 + ". This is likely due to a " + "circular dependency.");
        }
    }

    public static Provider wrap(Factory supplier) {
        if ((Object) supplier instanceof LazyProvider) {
            return supplier;
        }
        return new LazyProvider(supplier);
    }

    @Override
    public T get() {
        T result = (T) this.instance;
        Object obj = UNINITIALIZED_PROVIDER;
        if (result == obj) {
            // Locking only while the value is uninitialized keeps later reads lock-free.
            synchronized (this) {
                result = (T) this.instance;
                if (result == obj) {
                    result = this.delegate.get();
                    assertResultUnchanged(this.instance, result);
                    this.instance = result;
                    // Dropping the delegate lets the factory, and whatever it holds, be collected
                    // once the value is cached.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
