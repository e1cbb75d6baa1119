package app.ads;

/**
 * One of the maker's apps from the settings; rating is kept as text.
 */
public class AppItem {

    public String appName;
    public String packageName;
    public String logoUrl;
    public String bannerUrl;
    public String shortDescription;
    /**
     * The rating is text, so it must be parsed before any numeric use.
     */
    public String rating;
}
