/*
 * Reads and writes boolean flags in one static SharedPreferences. prefs must be assigned before
 * any call, and a missing key reads as false.
 */
package app.rating;

import android.content.SharedPreferences;

public final class PreferenceStore {
    public static SharedPreferences prefs;

    public static boolean readFlag(String key) {
        return prefs.getBoolean(key, false);
    }

    public static void writeFlag(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
