/*
 * A factory that returns the one instance it was built with, unchanged, on every get.
 */
package app.di;

import dagger.internal.Factory;

public final class InstanceProvider<T> implements Factory<T> {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return this.instance;
    }
}
