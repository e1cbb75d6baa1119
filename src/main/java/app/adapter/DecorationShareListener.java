/*
 * Shares a prepared decoration string through ChatActionHelper when clicked. It first checks that
 * the static input field of VERSION_DecorationFragActivity is non-empty; if it is empty, it shows
 * a prompt instead.
 */
package app.adapter;

import android.view.View;

import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_DecorationFragActivity;
import actions.ChatActionHelper;
import toast.ToastHelper;

public final class DecorationShareListener implements View.OnClickListener {
    public final DecorationAdapter host;
    public final ChatActionHelper helper;
    public final String text;

    public DecorationShareListener(DecorationAdapter host, ChatActionHelper helper, String text) {
        this.host = host;
        this.helper = helper;
        this.text = text;
    }

    @Override
    public void onClick(View view) {

        // The check relies on the static editText being set already; an empty field blocks sharing
        // even though the stored text may be non-empty.
        if (VERSION_DecorationFragActivity.editText.getText().toString().isEmpty()) {
            ToastHelper.makeText(host.context, "Enter Some Text").show();
        }else{
            helper.shareText(text);
        }


    }
}
