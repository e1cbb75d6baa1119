/*
 * Holds a main-activity reference as a RatingDialog.RatingMarker; it has no behaviour beyond
 * keeping that reference.
 */
package app.onboarding;

import app.rating.RatingDialog;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_MainActivity;

public final class ActivityHolder implements RatingDialog.RatingMarker {
    public final version_Ad_MainActivity activity;

    public ActivityHolder(version_Ad_MainActivity activity) {
        this.activity = activity;
    }
}
