/*
 * Serializable record of a custom ad's name, URL and an image string for each ad format.
 */
package app.ads;

import java.io.Serializable;

public class CustomAdModel implements Serializable {

    public String url;
    public String appOpenImage;
    public String nativeImage;
    public String name;
    public String interstitialImage;
    public String smallNativeImage;
}
