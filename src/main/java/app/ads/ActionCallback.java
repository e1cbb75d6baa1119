package app.ads;

/**
 * Runs after an ad closes, or at once when no ad is shown.
 */
public interface ActionCallback {
    /**
     * Takes no arguments, so the implementation must capture whatever comes next.
     */
    void callbackCall();
}
