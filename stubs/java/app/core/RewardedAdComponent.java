package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): a loaded rewarded ad with its info and listener.
 */
public interface RewardedAdComponent {
    Object getAdInfo();

    Object getAdListener();

    Object getAd();
}
