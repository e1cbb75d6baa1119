package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): a listener that takes the ad listener of a loaded ad.
 */
public interface AdListenerHolder {
    void setAdListener(Object adListener);
}
