/*
 * Copies a styled string only when the static input field of VERSION_FloatingStylishService holds
 * text. When that field is empty, it shows a short prompt using the adapter's context.
 */
package app.adapter;

import android.view.View;

import com.ralvezo.gbdownloadapk.ChatStyle.version_floating.version_stylish.VERSION_FloatingStylishService;

import actions.ChatActionHelper;
import toast.ToastHelper;

public final class StylishApplyListener implements View.OnClickListener {
    public final FloatingStylishAdapter adapter;
    public final ChatActionHelper helper;
    public final String text;

    public StylishApplyListener(FloatingStylishAdapter adapter, ChatActionHelper helper, String text) {
        this.adapter = adapter;
        this.helper = helper;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // The service's static field must be set before any click, because it is read directly
        // here.
        if (VERSION_FloatingStylishService.inputEditText.getText().toString().isEmpty()) {
            ToastHelper.makeText(adapter.context, "Enter Some Text").show();
        }else {
            helper.copyText(text);
        }
    }
}
