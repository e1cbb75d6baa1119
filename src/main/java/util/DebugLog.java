/*
 * Creates a StringBuilder whose initial content is the given start text.
 */
package util;

public final class DebugLog {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
