/*
 * Click handler for a copy button. If the current screen's input field is empty, it shows an
 * "Enter Some Text" toast instead of copying. Otherwise it passes its fixed text to the helper's
 * copyText. The runtime type of the context decides which field is checked, and each field is read
 * as a static member of that screen class. So the check sees whatever that screen holds at tap
 * time. A context of any other type skips the check.
 */
package app.symbols;

import android.content.Context;
import android.view.View;

import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_DecorationFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_FontFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_ProNameFraActivity;

import actions.ChatActionHelper;
import toast.ToastHelper;

public final class CopyListener implements View.OnClickListener {
    public final Context context;
    public final ChatActionHelper helper;
    /**
     * Fixed at construction; later edits in the input field do not change what gets copied.
     */
    public final String text;

    public CopyListener(Context context, ChatActionHelper helper, String text) {
        this.context = context;
        this.helper = helper;
        this.text = text;
    }

    public final void onClick(View view) {

        if (context instanceof VERSION_ProNameFraActivity) {
            if (VERSION_ProNameFraActivity.nameEditText.getText().toString().isEmpty()) {
                ToastHelper.makeText(context, "Enter Some Text").show();
                return;
            }
        } else if (context instanceof VERSION_FontFragActivity) {
            if (VERSION_FontFragActivity.inputEditText.getText().toString().isEmpty()) {
                ToastHelper.makeText(context, "Enter Some Text").show();
                return;
            }
        } else if (context instanceof VERSION_DecorationFragActivity) {
            if (VERSION_DecorationFragActivity.editText.getText().toString().isEmpty()) {
                ToastHelper.makeText(context, "Enter Some Text").show();
                return;
            }
        }
        // Reached when the screen's input field has text, or when the screen has no such field.
        this.helper.copyText(this.text);
    }
}
