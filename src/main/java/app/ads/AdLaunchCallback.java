package app.ads;

/**
 * Runs once the splash has its config and its ad is done.
 */
public interface AdLaunchCallback {
    /**
     * Takes no arguments, so the implementation must capture whatever comes next.
     */
    void onAdLaunch();
}
