package app.core;

import mediation.AdapterResponse;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): hands the adapter response to the rewarded ad component.
 */
public class RewardedAdModule {
    public final AdapterResponse response;

    public RewardedAdModule(AdapterResponse response) {
        this.response = response;
    }
}
