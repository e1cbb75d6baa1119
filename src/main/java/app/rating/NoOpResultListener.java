/*
 * Ignores completion of a Void task; RatingResultHandler attaches it to a review flow that is
 * still running.
 */
package app.rating;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoOpResultListener implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(Task<Void> it) {
    }
}
