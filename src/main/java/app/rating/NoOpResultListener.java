package app.rating;

import wb.d_2;
import wb.i;

/**
 * Discards the result and is used where a listener must be attached.
 */
public final class NoOpResultListener implements d_2<Void> {
    @Override
    public final void a(i<Void> it) {
    }
}
