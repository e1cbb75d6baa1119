/*
 * Holds an app's name and URL as two public fields that start null.
 */
package app.ads;

public class AdItem {

    public String appUrl;
    public String appName;
}
