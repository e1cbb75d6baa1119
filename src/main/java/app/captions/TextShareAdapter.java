/*
 * Backs a list in which each row shows one string from texts, with a copy button and a share
 * button. Copy puts that string on the system clipboard as plain text and shows a short toast.
 * Share sends the string with a SEND intent aimed at the first installed of two fixed messaging
 * packages. Both click handlers pick the string by the captured row position, so texts must not
 * shrink while rows are on screen.
 */
package app.captions;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvezo.gbdownloadapk.R;

import util.PackageChecker;

public final class TextShareAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public String[] texts;

    public TextShareAdapter(Context context, String[] texts) {
        this.context = context;
        this.texts = texts;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return this.texts.length;
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0;
    }

    public final View getView(final int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and ignores the recycled view, so listeners are attached to
        // a fresh row every time.
        View inflateListview = this.inflater.inflate(R.layout.version_listview_item, (ViewGroup) null);
        ((TextView) inflateListview.findViewById(R.id.textView)).setText(this.texts[i]);
        inflateListview.findViewById(R.id.copy_button).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public final void onClick(View view2) {
                ((ClipboardManager) TextShareAdapter.this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", TextShareAdapter.this.texts[i]));
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(TextShareAdapter.this.context, "Copied To Clipboard", 0).show();
            }
        });
        ((ImageView) inflateListview.findViewById(R.id.share_button)).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public final void onClick(View view2) {
                String str = TextShareAdapter.this.texts[i];
                Intent intent = new Intent("android.intent.action.SEND");
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                PackageManager packageManager = TextShareAdapter.this.context.getPackageManager();
                // The first package wins when both are installed; the second is checked only if
                // the first is missing.
                if (PackageChecker.isInstalled(packageManager, "com.whatsapp")) {
                    intent.setPackage("com.whatsapp");
                } else if (PackageChecker.isInstalled(packageManager, "com.whatsapp.w4b")) {
                    intent.setPackage("com.whatsapp.w4b");
                } else {
                    // With neither package installed, only a toast is shown. The intent is still
                    // sent with no package set, so the system picks the handler.
                    Toast.makeText(TextShareAdapter.this.context, "Whatsapp Is Not Installed In Your Device", 0).show();
                }
                intent.putExtra("android.intent.extra.TEXT", str);
                TextShareAdapter.this.context.startActivity(intent);
            }
        });
        return inflateListview;
    }
}
