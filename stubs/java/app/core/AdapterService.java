package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): the binder interface of a mediation adapter service. No member of it is called.
 */
public interface AdapterService {
}
