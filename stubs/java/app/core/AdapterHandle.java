package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): a mediation adapter with its listener and name.
 */
public class AdapterHandle {
    public Object adapter;
    public Object listener;
    public String adapterName;
}
