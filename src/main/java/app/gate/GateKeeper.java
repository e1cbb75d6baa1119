/*
 * Immutable pair of a non-null name and a boolean value. Two instances are equal when both fields
 * match, and hashCode combines the same two fields so equal objects hash alike. toString prints
 * both, as "GateKeeper(name=..., value=...)".
 */
package app.gate;

import util.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {
    public final String name;
    public final boolean value;

    @Override
    public final String toString() {
        return DebugLog.newBuilder("GateKeeper(name=").append(name).append(", value=").append(value).append(")").toString();
    }

    public GateKeeper(String name, boolean value) {
        // A null name throws here, so name is never null after construction.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GateKeeper) {
                GateKeeper other = (GateKeeper) o;
                if (Intrinsics.areEqual(name, other.name) && value == other.value) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String name1 = name;
        int i = (name1 != null ? name1.hashCode() : 0) * 31;
        int bit = this.value ? 1 : 0;
        // The result is the name's hash times 31, plus 1 when value is true; a true value adds 1
        // to name.hashCode() * 31.
        return i + (bit != 0 ? 1 : bit);
    }
}
