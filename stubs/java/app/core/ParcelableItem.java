package app.core;

import android.os.Parcel;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): the parcelable that ParcelableCreator makes. It reads nothing from the parcel.
 */
public class ParcelableItem {
    public ParcelableItem(Parcel parcel) {
    }
}
