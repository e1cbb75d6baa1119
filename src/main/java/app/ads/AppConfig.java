package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {

    /**
     * Null until init runs; every accessor dereferences it, so init must come first.
     */
    public static SharedPreferences prefs;

    public AppConfig()
    {

    }

    public static boolean isAdmobEnabled()
    {
        return AppConfig.prefs.getBoolean("isAdmobType", false);
    }


    /**
     * A missing key reads as 0.
     */
    public static Integer getInt(String key)
    {
        return AppConfig.prefs.getInt(key, 0);
    }


    public static String getString(String key, String defaultValue)
    {
        return AppConfig.prefs.getString(key, defaultValue);
    }


    public static void init(Context context)
    {
        // The preferences file name is fixed, so settings stored before a restart are read again.
        // Only the first init picks the file; later calls keep it.
        if (AppConfig.prefs == null)
        {
            prefs = context.getSharedPreferences(context.getPackageName() + "_config", Context.MODE_PRIVATE);
        }
    }

    public static void putInt(String key, Integer value)
    {
        SharedPreferences.Editor edit = AppConfig.prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor dataEditor = AppConfig.prefs.edit();
        dataEditor.putString(key, value);
        dataEditor.apply();
    }
}
