package formats;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): the ad formats.
 */
public enum AdKind {
    REWARDED
}
