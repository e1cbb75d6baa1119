package app.core;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): the configuration of one ad load, holding its request.
 */
public class AdConfiguration {
    public Request request;

    public static class Request {
        public Object targeting;
    }
}
