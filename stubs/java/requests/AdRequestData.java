package requests;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): the parcelled ad request handed to an adapter. No member of it is read.
 */
public class AdRequestData {
}
