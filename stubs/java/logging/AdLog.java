package logging;

import android.util.Log;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): the SDK's error log.
 */
public final class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
