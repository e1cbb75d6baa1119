package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): the adapter's own callback. No member of it is called.
 */
public interface AdapterCallback {
}
