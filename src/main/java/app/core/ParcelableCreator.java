/*
 * Rebuilds ParcelableItem objects from a Parcel and allocates typed ParcelableItem arrays for
 * Android's Parcelable machinery.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableItem(parcel);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ParcelableItem[n];
    }
}
