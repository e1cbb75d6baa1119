/*
 * Backs a chat list view from six parallel string lists, all indexed by row position: message
 * text, sent flag, time, delivery type, text-or-image flag and image URI. getCount uses only
 * messages, so each other list must cover every index that getView reads. Each call inflates a new
 * row and makes exactly one of four layouts visible (sent text, received text, sent image,
 * received image). It also shows exactly one of three delivery icons.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

/**
 * Holds the caller's lists by reference, so the rows reflect whatever those lists contain when
 * getView runs.
 */
public final  class ChatMessageAdapter extends BaseAdapter {
    public final ArrayList<String> deliveryTypes;
    public final ArrayList<String> times;
    public final ArrayList<String> messages;
    public final ArrayList<String> imageUris;
    public final ArrayList<String> isSentFlags;
    public final ArrayList<String> isTextFlags;

    /**
     * Static, so every adapter instance shares one inflater, taken from the context of the most
     * recently constructed adapter.
     */
    public static LayoutInflater inflater;

    /**
     * Parameter order differs from the field order: messages, isSentFlags, times, deliveryTypes,
     * isTextFlags, imageUris.
     */
    @SuppressLint("WrongConstant")
    public ChatMessageAdapter(Context context, ArrayList<String> arrayList, ArrayList<String> arrayList2, ArrayList<String> arrayList3, ArrayList<String> arrayList4, ArrayList<String> arrayList5, ArrayList<String> arrayList6) {
        this.messages = arrayList;
        this.isSentFlags = arrayList2;
        times = arrayList3;
        deliveryTypes = arrayList4;
        isTextFlags = arrayList5;
        imageUris = arrayList6;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        // Row count comes from messages alone; a shorter sibling list makes getView throw at the
        // first missing index.
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position itself, not the message at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so a full row is inflated and looked up for every
        // position. Nothing carries over from an earlier row.
        View rowView = inflater.inflate(R.layout.version_custlistview, (ViewGroup) null);
        TextView sendText = rowView.findViewById(R.id.send);
        TextView receiveText = rowView.findViewById(R.id.receive);
        TextView sendTime = rowView.findViewById(R.id.sendtime);
        TextView receiveTime = rowView.findViewById(R.id.receivetime);
        LinearLayout senderLayout = rowView.findViewById(R.id.senderLayout);
        LinearLayout receiverLayout = rowView.findViewById(R.id.receiverLayout);
        ImageView msgSend = rowView.findViewById(R.id.msgsend);
        ImageView msgReceive = rowView.findViewById(R.id.msgreceive);
        ImageView msgRead = rowView.findViewById(R.id.msgread);

        RelativeLayout relativeLayoutSender = rowView.findViewById(R.id.imageLayoutsender);
        RelativeLayout relativeLayoutReceiver = rowView.findViewById(R.id.imageLayoutreceiver);
        ImageView imageSender = rowView.findViewById(R.id.senderimage);
        ImageView imageReceiver = rowView.findViewById(R.id.receverimage);
        TextView receiverImageTime = rowView.findViewById(R.id.receivetimeimage);
        TextView senderImageTime = rowView.findViewById(R.id.sendertimeimage);


        // Both flags count as true only for the exact string "yes"; any other value means received
        // or image. A null entry throws NullPointerException.
        String isSent = this.isSentFlags.get(i);
        String isText = isTextFlags.get(i);

        // Example: isText "yes" with isSent "no" takes the received-text branch, which shows
        // receiverLayout and hides the other three layouts.
        if (isText.equals("yes")) {
            if (isSent.equals("yes")) {
                receiverLayout.setVisibility(View.GONE);
                relativeLayoutSender.setVisibility(View.GONE);
                relativeLayoutReceiver.setVisibility(View.GONE);
                senderLayout.setVisibility(View.VISIBLE);
                sendText.setText(messages.get(i));
                sendTime.setText(times.get(i));
            } else {
                relativeLayoutSender.setVisibility(View.GONE);
                relativeLayoutReceiver.setVisibility(View.GONE);
                senderLayout.setVisibility(View.GONE);
                receiverLayout.setVisibility(View.VISIBLE);
                receiveText.setText(messages.get(i));
                receiveTime.setText(times.get(i));
            }


        } else {
            // Hidden before the inner branch because neither image case shows the received-text
            // layout.
            receiverLayout.setVisibility(View.GONE);
            if (isSent.equals("yes")) {
                relativeLayoutReceiver.setVisibility(View.GONE);
                senderLayout.setVisibility(View.GONE);
                relativeLayoutSender.setVisibility(View.VISIBLE);
                imageSender.requestLayout();
                // imageUris is read only for image rows, so entries at text-row positions are
                // never parsed.
                imageSender.setImageURI(Uri.parse(imageUris.get(i)));
                senderImageTime.setText(times.get(i));
            } else {
                senderLayout.setVisibility(View.GONE);
                relativeLayoutSender.setVisibility(View.GONE);
                relativeLayoutReceiver.setVisibility(View.VISIBLE);
                imageReceiver.requestLayout();
                imageReceiver.setImageURI(Uri.parse(imageUris.get(i)));
                receiverImageTime.setText(times.get(i));

            }

        }

        // "send" and "receive" select their own icons; any other non-null value, including an
        // unexpected string, shows the read icon. INVISIBLE keeps the space of the hidden icons in
        // the layout.
        String deliveryType = deliveryTypes.get(i);
        if (deliveryType.equals("send")) {
            msgReceive.setVisibility(View.INVISIBLE);
            msgRead.setVisibility(View.INVISIBLE);
            msgSend.setVisibility(View.VISIBLE);
        } else if (deliveryType.equals("receive")) {
            msgRead.setVisibility(View.INVISIBLE);
            msgSend.setVisibility(View.INVISIBLE);
            msgReceive.setVisibility(View.VISIBLE);
        } else {
            msgSend.setVisibility(View.INVISIBLE);
            msgReceive.setVisibility(View.INVISIBLE);
            msgRead.setVisibility(View.VISIBLE);
        }


        return rowView;
    }
}
