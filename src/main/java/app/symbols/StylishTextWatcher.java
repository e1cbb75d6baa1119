/*
 * Keeps the number-style screen's static digits string and its adapter's filter in step with the
 * watched field, then refreshes the adapter. Android calls onTextChanged before afterTextChanged
 * on every edit. Because of that order, afterTextChanged resets digits to "0123456789" after the
 * filter has already taken the typed value.
 */
package app.symbols;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_NumberStyleFragActivity;

public final class StylishTextWatcher implements TextWatcher {

    public final void afterTextChanged(Editable s) {
        VERSION_NumberStyleFragActivity.digits = "0123456789";
        VERSION_NumberStyleFragActivity.styleAdapter.notifyDataSetChanged();
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Example: typing "5" sets digits and filter to "5", then afterTextChanged puts digits
        // back to "0123456789". Erasing it lands here, where the filter takes that reset value.
        if (charSequence.length() == 0) {
            VERSION_NumberStyleFragActivity.styleAdapter.filter = VERSION_NumberStyleFragActivity.digits;
            VERSION_NumberStyleFragActivity.styleAdapter.notifyDataSetChanged();
            VERSION_NumberStyleFragActivity.styleAdapter.notifyDataSetChanged();
            return;
        }
        if (charSequence.length() >= 1) {
            VERSION_NumberStyleFragActivity.digits = charSequence.toString();
            VERSION_NumberStyleFragActivity.styleAdapter.filter = VERSION_NumberStyleFragActivity.digits;
            VERSION_NumberStyleFragActivity.styleAdapter.notifyDataSetChanged();
        }
    }
}
