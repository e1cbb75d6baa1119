// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.VideoOptions (not served by any registry here): holds no settings.
package com.google.android.gms.ads;

public class VideoOptions {

    private VideoOptions() {
    }

    public static class Builder {

        public Builder() {
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
