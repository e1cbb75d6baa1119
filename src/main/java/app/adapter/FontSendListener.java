/*
 * Shares a font-styled string, using the same context-based gate as copying. On
 * VERSION_ProNameFraActivity or VERSION_FontFragActivity, an empty static input field shows a
 * prompt. Any other context shares at once.
 */
package app.adapter;

import android.view.View;

import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_FontFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_ProNameFraActivity;

import actions.ChatActionHelper;
import toast.ToastHelper;

public final class FontSendListener implements View.OnClickListener {
    public final FontAdapter host;
    public final ChatActionHelper helper;
    public final String text;

    public FontSendListener(FontAdapter host, ChatActionHelper helper, String text) {
        this.host = host;
        this.helper = helper;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // The context type decides which static edit field must be non-empty. Both fields must be
        // set before a click on their screen.
        if (host.context instanceof VERSION_ProNameFraActivity) {
            if (VERSION_ProNameFraActivity.nameEditText.getText().toString().isEmpty()) {
                ToastHelper.makeText(host.context, "Enter Some Text").show();
            }else{
                helper.shareText(text);
            }
        }else if (host.context instanceof VERSION_FontFragActivity) {

            if (VERSION_FontFragActivity.inputEditText.getText().toString().isEmpty()) {
                ToastHelper.makeText(host.context, "Enter Some Text").show();
            }else{
                helper.shareText(text);
            }

        }else{
            // A context of any other type skips the emptiness check entirely.
            helper.shareText(text);
        }


    }
}
