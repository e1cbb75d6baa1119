/*
 * Pools objects with a creation fallback. acquire takes a pooled object or builds one from the
 * factory, and release runs the resetter before handing the object back to a bounded SimplePool.
 * Objects that are Poolable carry a released flag, which acquire clears and release sets.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import util.DebugLog;

public final class FactoryPools {
    /**
     * The default resetter used by createPool; it leaves released objects as they are.
     */
    public static final Resetter<Object> emptyResetter = new Resetter<Object>() {
        @Override
        public void reset(Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        ReleaseState.StateHolder getStateHolder();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(SimplePool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T acquire = this.pool.acquire();
            if (acquire == null) {
                acquire = this.factory.create();
                // The verbose check keeps the log string from being built unless that level is on.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", DebugLog.newBuilder("Created new ").append(acquire.getClass()).toString());
                }
            }
            if (acquire instanceof Poolable) {
                ((Poolable) acquire).getStateHolder().released = false;
            }
            return acquire;
        }

        @Override
        public boolean release(T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getStateHolder().released = true;
            }
            this.resetter.reset(t);
            // Returns false when the pool is already full, in which case the object is simply not
            // kept.
            return this.pool.release(t);
        }
    }

    public static FactoryPool createPool(int size, Factory factory) {
        return new FactoryPool(new SimplePool(size), factory, emptyResetter);
    }
}
