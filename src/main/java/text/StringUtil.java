/*
 * Joins two strings with Java's + operator, which renders a null argument as "null".
 */
package text;

public final class StringUtil {

    public static String concat(String first, String second) {
        return first + second;
    }
}
