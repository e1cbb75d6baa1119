// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdRequest (not served by any registry here): an empty request; it carries no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
