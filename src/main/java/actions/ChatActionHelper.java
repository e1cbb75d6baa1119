package actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import toast.ToastHelper;

/**
 * Copies a styled text to the clipboard or shares it as plain text, for every stylish-text screen.
 */
public final class ChatActionHelper {
    public final Context context;

    /**
     * The first argument is always 1 at the call sites; nothing reads it.
     */
    public ChatActionHelper(int mode, Context context) {
        this.context = context;
    }

    /**
     * Replaces the current primary clip with this text under the label "Copied Text", then
     * confirms with a toast.
     */
    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
        ToastHelper.makeText(context, "Copied To Clipboard").show();
    }

    public void shareText(String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(share, "Select an app to share");
        // Adapters and the floating service hold a non-activity context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is shown every time, so the user picks the target app on each share.
        context.startActivity(chooser);
    }
}
