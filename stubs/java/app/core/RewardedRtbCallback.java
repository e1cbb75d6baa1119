package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): the callback a rewarded RTB load reports to.
 */
public class RewardedRtbCallback {
    public final AdapterHandle adapterHandle;

    public RewardedRtbCallback(AdapterHandle adapterHandle) {
        this.adapterHandle = adapterHandle;
    }
}
