package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): what one load is about: its configuration, response and adapter name.
 */
public class AdLoadContext {
    public final AdConfiguration adConfiguration;
    public final AdResponseInfo adResponseInfo;
    public final String adapterName;

    public AdLoadContext(AdConfiguration adConfiguration, AdResponseInfo adResponseInfo, String adapterName) {
        this.adConfiguration = adConfiguration;
        this.adResponseInfo = adResponseInfo;
        this.adapterName = adapterName;
    }
}
