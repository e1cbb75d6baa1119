/*
 * Keeps two string settings, gender and language, each in its own private SharedPreferences file.
 * When nothing has been saved yet, they default to "both" and "all". Each getter reopens its
 * preferences file, so it returns the value most recently applied.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass;

import android.content.Context;
import android.content.SharedPreferences;

public final class VERSION_SharedPreferenceClass {
    public static final String LANGUAGE = "LANGUAGE";
    public static final String GENDER = "GENDER";
    public String genderdata;
    public String landata;
    public SharedPreferences.Editor languageEditor;
    public SharedPreferences.Editor genderEditor;
    public SharedPreferences pref_languge;
    public SharedPreferences pref_manual;
    public Context context;

    public VERSION_SharedPreferenceClass(Context context) {
        this.context = context;

    }

    public void editGender(String gender) {
        // A mode of 0 is MODE_PRIVATE.
        this.pref_manual = context.getSharedPreferences(GENDER, 0);
        genderEditor = pref_manual.edit();
        // Reads the old value before writing, so genderdata keeps the previous setting, or "both"
        // if none was saved, not the new one.
        genderdata = pref_manual.getString("gender", "both");
        genderEditor.putString("gender", gender);
        genderEditor.apply();

    }

    public void editLan(String language) {
        pref_languge = context.getSharedPreferences(LANGUAGE, 0);
        languageEditor = pref_languge.edit();
        // Like editGender, this records the previous language in landata, defaulting to "all",
        // before apply saves the new value in the background.
        landata = pref_languge.getString("language", "all");
        languageEditor.putString("language", language);
        languageEditor.apply();

    }

    public String getGenderValue() {
        pref_manual = context.getSharedPreferences(GENDER, 0);
        return pref_manual.getString("gender", "both");
    }

    public String getLanguageValue() {
        pref_languge = context.getSharedPreferences(LANGUAGE, 0);
        return pref_languge.getString("language", "all");

    }

}
