package app.core;

import requests.AdRequestData;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): the targeting of an ad request, with its format settings.
 */
public class RequestTargeting {
    public FormatSettings formatSettings;
    public AdRequestData adRequest;

    public static class FormatSettings {
        public int type;
    }
}
