/*
 * Copies a prepared decoration string when clicked, but only if the shared input field in
 * VERSION_DecorationFragActivity holds text. If the field is empty, it shows a short "Enter Some
 * Text" prompt through the host adapter's context instead.
 */
package app.adapter;

import android.view.View;

import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_DecorationFragActivity;
import actions.ChatActionHelper;
import toast.ToastHelper;

public final class DecorationCopyListener implements View.OnClickListener {
    public final DecorationAdapter host;
    public final ChatActionHelper helper;
    public final String text;

    public DecorationCopyListener(DecorationAdapter host, ChatActionHelper helper, String text) {
        this.host = host;
        this.helper = helper;
        this.text = text;
    }

    @Override
    public void onClick(View view) {

        // The check reads a static field directly, so that activity must have set editText before
        // any click arrives, or this line fails.
        if (VERSION_DecorationFragActivity.editText.getText().toString().isEmpty()) {
            ToastHelper.makeText(host.context, "Enter Some Text").show();
        }else{
            helper.copyText(text);
        }


    }
}
