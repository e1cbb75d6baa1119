/*
 * Video lifecycle callback whose only override, onVideoEnd, does nothing.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public class EmptyAdCallback extends VideoController.VideoLifecycleCallbacks {


    public void onVideoEnd() {
    }
}
