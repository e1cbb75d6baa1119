// Stand-in for the Facebook Audience Network SDK interface com.facebook.ads.Ad (not served by any registry here): the ad handed to the listeners.
package com.facebook.ads;

public interface Ad {
}
