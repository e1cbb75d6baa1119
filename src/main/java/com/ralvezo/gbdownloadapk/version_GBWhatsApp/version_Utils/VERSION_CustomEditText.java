/*
 * An edit text that admits only surrogate or other-symbol characters, capped at two UTF-16 units
 * so that a single surrogate-pair emoji fits. The constructor puts the type filter ahead of the
 * length filter, so characters are screened before the cap is applied.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_Utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

public class VERSION_CustomEditText extends AppCompatEditText {
    public static final int defaultIndex = 0;

    public VERSION_CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFilters(new InputFilter[]{new CharTypeFilter(), new InputFilter.LengthFilter(2)});
    }

    // Accepts only surrogate and other-symbol characters (emoji)
    public final class CharTypeFilter implements InputFilter {

        /**
         * Returning null keeps the input unchanged, and "" drops it. A first non-matching
         * character rejects the whole insertion, so typing "a" adds nothing. Typing 😀 gives a
         * source of length 2, which closes the keyboard, stops the field taking focus and shows
         * the toast, but the emoji is kept.
         */
        public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(charSequence.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    if (charSequence.length() > 1) {
                        // The view's context must be an Activity, or this cast throws.
                        Activity activity = (Activity) getContext();
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                        View currentFocus = activity.getCurrentFocus();
                        View view = currentFocus;
                        if (view == null) {
                            // A fresh view is used only when nothing has focus, so getWindowToken
                            // is never called on null.
                            view = new View(activity);
                        }
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        // From here on the field cannot take focus, so no further typing reaches
                        // it.
                        setFocusable(false);
                        Toast.makeText(getContext(), "Max Length 1", Toast.LENGTH_SHORT).show();
                        return charSequence;
                    }
                } else {
                    return "";
                }
            }
            return null;
        }
    }
}
