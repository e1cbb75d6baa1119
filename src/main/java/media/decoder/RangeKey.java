/*
 * Immutable value key made of a non-empty label, two non-null Formats and two indices, at least
 * one of which must be zero. Equality and hashing compare all five fields, so the key is fit for
 * hash-based maps and sets.
 */
package media.decoder;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Assertions;

public final class RangeKey {
    public final int primaryIndex;
    public final int secondaryIndex;
    public final String label;
    public final Format firstBound;
    public final Format secondBound;

    public RangeKey(String label, Format firstValue, Format secondValue, int primaryIndex, int secondaryIndex) {
        // Example: indices (0, 3) or (2, 0) pass, while (2, 3) is rejected by
        // Assertions.checkArgument.
        if (!(primaryIndex == 0 || secondaryIndex == 0)) {
            Assertions.checkArgument(false);
        }
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException();
        }
        this.label = label;
        // Calling getClass on a null Format throws NullPointerException, so both Formats are
        // required.
        firstValue.getClass();
        firstBound = firstValue;
        secondValue.getClass();
        secondBound = secondValue;
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
    }

    public final int hashCode() {
        // Each field is folded in with multiplier 31, starting from 527 plus primaryIndex; fields
        // equal under equals give equal hashes.
        return (((((((primaryIndex + 527) * 31) + secondaryIndex) * 31) + label.hashCode()) * 31) + firstBound.hashCode()) * 31 + secondBound.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class comparison is used, so only another RangeKey can be equal.
        if (obj == null || RangeKey.class != obj.getClass()) {
            return false;
        }
        RangeKey other = (RangeKey) obj;
        if (primaryIndex != other.primaryIndex) {
            return false;
        }
        if (secondaryIndex != other.secondaryIndex) {
            return false;
        }
        if (!label.equals(other.label)) {
            return false;
        }
        if (!firstBound.equals(other.firstBound)) {
            return false;
        }
        return this.secondBound.equals(other.secondBound);
    }
}
