/*
 * Pairs two platform wrappers. One checks the media-location permission, which gives
 * PERMISSION_GRANTED or PERMISSION_DENIED. The other registers a callback for an animated vector
 * drawable's start and end events.
 */
package app.support;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;

public final class MediaLocationPermissions {
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION);
    }

    public static void registerAnimationCallback(AnimatedVectorDrawable animatedVectorDrawable, Animatable2.AnimationCallback animationCallback) {
        animatedVectorDrawable.registerAnimationCallback(animationCallback);
    }
}
