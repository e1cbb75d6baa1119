package app.rating;

import android.app.Activity;

import app.onboarding.ActivityHolder;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_MainActivity;

import gd.b_2;
import gd.c_2;
import gd.g_2;

import wb.d_2;
import wb.i;

public final class RatingResultHandler implements d_2 {
    public final c_2 gateway;
    public final Activity activity;
    public final RatingDialog.RatingMarker listener;

    @Override
    public final void a(i task) {
        if (task.m()) {
            // Nothing runs unless task.m() is true. Then if l() is false a no-op listener is
            // attached, otherwise the holder's rating dialog is shown.
            if (!((g_2) gateway).a(this.activity, (b_2) task.j()).l()) {
                ((g_2) gateway).a(this.activity, (b_2) task.j()).o(new NoOpResultListener());
            } else {
                int i = version_Ad_MainActivity.DEFAULT_ZERO;
                ((ActivityHolder) RatingResultHandler.this.listener).activity.showRatingDialog();
            }
        }
    }

    /**
     * The ActivityHolder parameter type is what lets a() cast listener back.
     */
    public RatingResultHandler(g_2 reviewManager, Activity activity, ActivityHolder ratingMarker) {
        super();
        this.gateway = reviewManager;
        this.activity = activity;
        this.listener = ratingMarker;
    }
}
