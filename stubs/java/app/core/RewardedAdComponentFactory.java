package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): makes the rewarded ad component for a load.
 */
public interface RewardedAdComponentFactory {
    RewardedAdComponent create(AdLoadContext loadContext, RewardedAdModule module);
}
