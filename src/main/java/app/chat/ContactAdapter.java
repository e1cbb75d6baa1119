/*
 * Feeds a list of ChatContact rows, each showing the contact's name, a typing indicator and a
 * circular avatar decoded from stored image bytes. The contact list is a static field, so
 * constructing any adapter replaces the list that every instance reads.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvezo.gbdownloadapk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import chatdb.ChatContact;

public final  class ContactAdapter extends BaseAdapter {
    /**
     * Static and replaced by each constructor call; getCount and getView on older adapters read
     * the newest list.
     */
    public static ArrayList<ChatContact> contacts;
    public LayoutInflater inflater;

    @Override
    public final int getCount() {
        return contacts.size();
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position, not the ChatContact.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ChatContact contact = contacts.get(i);
        // A new row is inflated for every position; the recycled view argument is unused.
        View rowView = inflater.inflate(R.layout.version_activity_custlist_userprofile, null);
        TextView username = rowView.findViewById(R.id.username);
        TextView visibilitystatus = rowView.findViewById(R.id.visibilitystatus);
        CircleImageView user_icon = rowView.findViewById(R.id.user_icon);
        username.setText(contact.name);
        // Only the exact value "typing" shows the indicator; a null value throws.
        if(contact.typing.equals("typing")){
            visibilitystatus.setText("typing...");
        } else {
            visibilitystatus.setText("");
        }
        // profile must hold encoded image bytes. A null array throws, while undecodable bytes make
        // decodeByteArray return null, which leaves the icon empty.
        byte[] bytes = contact.profile;
        user_icon.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        return rowView;
    }

    @SuppressLint("WrongConstant")
    public ContactAdapter(Context context, ArrayList<ChatContact> arrayList) {
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        contacts = arrayList;
    }
}
