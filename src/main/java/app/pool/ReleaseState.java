package app.pool;

/**
 * Where a pooled object keeps whether it is back in its pool.
 */
public final class ReleaseState {
    /**
     * A mutable holder, so the flag can be shared; released starts false.
     */
    public static final class StateHolder {
        public boolean released;
    }
}
