package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): loads an ad through a mediation adapter, then fetches it.
 */
public interface AdapterAdLoader {
    void loadAd(AdConfiguration adConfiguration, AdResponseInfo adResponseInfo, AdapterHandle adapterHandle);

    Object fetchAd(AdConfiguration adConfiguration, AdResponseInfo adResponseInfo, AdapterHandle adapterHandle);
}
