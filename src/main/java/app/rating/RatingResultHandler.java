package app.rating;

import android.app.Activity;

import app.onboarding.ActivityHolder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class RatingResultHandler implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager gateway;
    public final Activity activity;
    public final RatingDialog.RatingMarker listener;

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // Nothing runs unless the request succeeded. Then if the flow is still running a no-op
            // listener is attached, otherwise the holder's rating dialog is shown.
            Task<Void> flow = gateway.launchReviewFlow(this.activity, task.getResult());
            if (!flow.isComplete()) {
                flow.addOnCompleteListener(new NoOpResultListener());
            } else {
                ((ActivityHolder) RatingResultHandler.this.listener).activity.showRatingDialog();
            }
        }
    }

    /**
     * The ActivityHolder parameter type is what lets onComplete() cast listener back.
     */
    public RatingResultHandler(ReviewManager reviewManager, Activity activity, ActivityHolder ratingMarker) {
        super();
        this.gateway = reviewManager;
        this.activity = activity;
        this.listener = ratingMarker;
    }
}
