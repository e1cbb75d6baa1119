package app.support;

/**
 * What ValueComparator orders by.
 */
public final class Comparators {
    /**
     * Maps each value to the int that is compared in its place.
     */
    public interface ValueMapper {
        int score(Object value);
    }
}
