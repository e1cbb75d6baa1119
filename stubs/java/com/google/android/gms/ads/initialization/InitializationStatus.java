// Stand-in for the Google Mobile Ads SDK interface com.google.android.gms.ads.initialization.InitializationStatus (not served by any registry here): carries no adapter information.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
