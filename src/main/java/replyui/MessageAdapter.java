/*
 * Shows each string of messages as a row with two actions bound at bind time: one puts the text on
 * the clipboard, the other builds a plain-text send intent aimed at one installed app package.
 * Both listeners capture the row's message string, so a tap acts on the text shown when the row
 * was last bound.
 */
package replyui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import util.PackageChecker;

/**
 * The quick-reply rows: each shows one message, copies it to the clipboard or sends it to the
 * messaging app.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    public final Activity activity;
    public final ArrayList<String> messages;

    public MessageAdapter(Activity activity, ArrayList<String> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(activity).inflate(R.layout.version_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final String message = messages.get(position);
        holder.message.setText(message);
        // The label "Copied Text" is only the clip's description; the clipboard receives message
        // as plain text, replacing what was there.
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", message));
                Toast.makeText(activity, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        holder.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with EXTRA_TEXT and type text/plain is the standard Android share
                // form; setPackage below limits which package may handle it.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                PackageManager pm = activity.getPackageManager();
                // The first package is checked first, so when isInstalled is true for both, that
                // one gets the text; the second is used only when the first is missing.
                if (PackageChecker.isInstalled(pm, "com.whatsapp")) {
                    intent.setPackage("com.whatsapp");
                } else if (PackageChecker.isInstalled(pm, "com.whatsapp.w4b")) {
                    intent.setPackage("com.whatsapp.w4b");
                } else {
                    Toast.makeText(activity, "Whatsapp Is Not Installed In Your Device", Toast.LENGTH_SHORT).show();
                    // Returning here avoids launching the intent with no target package set.
                    return;
                }
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView message, copy, send;

        public MessageHolder(View view) {
            super(view);
            message = view.findViewById(R.id.message);
            copy = view.findViewById(R.id.copy);
            send = view.findViewById(R.id.send);
        }
    }
}
