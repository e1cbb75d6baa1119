/*
 * Compares objects by the ints a mapper scores them with.
 */
package app.support;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public final Comparators.ValueMapper mapper;

    public ValueComparator(Comparators.ValueMapper valueMapper) {
        this.mapper = valueMapper;
    }

    // Orders by descending mapped value.
    @Override // java.util.Comparator
    public final int compare(Object o, Object obj) {
        // Example: scores of 3 for o and 5 for obj give 2, so o sorts after obj.
        return this.mapper.score(obj) - this.mapper.score(o);
    }
}
