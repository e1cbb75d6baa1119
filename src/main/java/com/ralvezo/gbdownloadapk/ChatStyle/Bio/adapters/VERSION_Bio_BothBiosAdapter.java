/*
 * A RecyclerView adapter that shows bio items, each with edit, copy, share, favorite and preview
 * actions. setData supplies the items, and getFilter lazily builds one filter bound to the
 * collection present at that moment. Results come back through IFilteredList, which swaps mItems
 * and refreshes the list. Each bind reads favorite state from the database, and toggling the
 * checkbox writes it back. Row handlers look items up by layout position in an array copy of
 * mItems.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_EditBioActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_BioItems;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collection;

public class VERSION_Bio_BothBiosAdapter<T> extends RecyclerView.Adapter<VERSION_Bio_BothBiosAdapter<T>.MyViewHolder> implements Filterable {
    private boolean isAnimationAllowed = false;
    public Context context;
    /**
     * Position of the last edit tap, shared by every holder.
     */
    private int itemposition;
    public VERSION_SQLLightDatabase sqlLightDatabase;
    /**
     * Assigned in every holder constructor, so it holds the layout of the most recently created
     * row.
     */
    public LinearLayout show;

    public VERSION_Bio_BothBiosAdapter(Context context) {
        this.context = context;
        sqlLightDatabase = new VERSION_SQLLightDatabase(this.context);
    }

    private Collection<T> mItems;

    /**
     * Reads the whole favorites table and scans it for a matching id, returning false when the
     * read gives null. It runs on every bind, so each row costs one database read.
     */
    public boolean checkFavoriteItem(VERSION_Bio_Model model_a) {
        boolean checkFavorite;
        ArrayList<VERSION_Bio_Model> arrayList = sqlLightDatabase.getfavdata();

        checkFavorite = false;

        if (arrayList != null)
            for (VERSION_Bio_Model vm_bio : arrayList) {
                if (vm_bio.getId().equals(model_a.getId())) {
                    checkFavorite = true;
                    break;
                }
            }
        return checkFavorite;
    }

    /**
     * Sets the items shown by the adapter
     *
     * @param items
     */
    public void setData(Collection<T> items, boolean isAnimationAllowed) {
        // Only replaces the reference; the caller must notify the view, as the filter callback
        // does.
        mItems = items;
        this.isAnimationAllowed = isAnimationAllowed;
    }

    private VERSION_Bio_BiosSearchFilter<T> mSearchFilter;

    /**
     * The parent class should always use this method
     * when getting the filter object and should not try to create
     * an object directly
     */
    @Override
    public Filter getFilter() {
        // The filter is created once and captures mItems at that moment. setData must therefore
        // run first, and the collection must be an ArrayList or the cast throws. Later filtering
        // still works on that first collection, not on the filtered lists it returns.
        if (mSearchFilter == null)
            // Need to typecast mItems to ArrayList<VERSION_Bio_BioItems> since the
            // constructor is non-generic and need exact implementation.

            mSearchFilter = new VERSION_Bio_BiosSearchFilter<>(context, (ArrayList<VERSION_Bio_BioItems>) mItems, new IFilteredList<T>() {
                @Override
                public void onListFiltered(ArrayList<T> list) {
                    setData((Collection<T>) list, false);
                    // Refreshes the whole list, because the filtered contents may differ anywhere.
                    notifyDataSetChanged();
                }
            });

        return mSearchFilter;
    }

    /**
     * Public interface to be used in callback in order to
     * return the filtered list when the searching is complete
     */
    public interface IFilteredList<T> {
        void onListFiltered(ArrayList<T> list);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty collection.
        if (mItems != null && mItems.size() > 0) {
            Log.e("listsize: ",String.valueOf(mItems.size()));
            return mItems.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CheckBox addfav;
        public TextView textView;

        public ImageView edit;
        public ImageView copy;
        public ImageView share;
        public ImageView preview;

        /**
         * Replaced on every bind, so a recycled holder acts on its current item.
         */
        public ItemClicklistener itemClickListener;

        public void setItemClickListener(ItemClicklistener clicklistener) {
            this.itemClickListener = clicklistener;
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.biotext);
            edit = (itemView.findViewById(R.id.edit));
            copy = itemView.findViewById(R.id.copy);
            show = itemView.findViewById(R.id.showlayout);
            share = itemView.findViewById(R.id.share);
            addfav = itemView.findViewById(R.id.addfav);
            preview = itemView.findViewById(R.id.preview);

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position indexes an array copy of mItems, made again on each tap.
                    itemposition = getLayoutPosition();

                    VERSION_Bio_BioItems temp_bio = (VERSION_Bio_BioItems) mItems.toArray()[itemposition];
                    // The model carries the item's text and id, and the row's shown text is sent
                    // separately.
                    VERSION_Bio_Model model = new VERSION_Bio_Model(temp_bio.getMname(), temp_bio.getId());

                    Intent intent = new Intent(context, VERSION_Bio_EditBioActivity.class);
                    intent.putExtra("biodata", textView.getText().toString());
                    intent.putExtra("modelobject", model);
                    context.startActivity(intent);

                }
            });

            copy.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // Looks up the clipboard service by its string name, "clipboard".
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
                    ClipData clip = ClipData.newPlainText("biotext", textView.getText());
                    clipboard.setPrimaryClip(clip);
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "Bio Copied", 0).show();
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String bioshare = textView.getText().toString();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, bioshare);
                    context.startActivity(Intent.createChooser(sendIntent, "Share text via"));
                }
            });

            addfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The CheckBox has already toggled when the click reaches here, so the
                    // listener sees the new checked state.
                    itemClickListener.onItemClick(getLayoutPosition());
                }
            });

            preview.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.version_bio_preview);
                    // Replaces the dialog's default window background with a transparent one.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setGravity(Gravity.CENTER);

                    TextView previewtextview = dialog.findViewById(R.id.previewtext);
                    previewtextview.setMovementMethod(new ScrollingMovementMethod());

                    previewtextview.setText(textView.getText().toString());

                    previewtextview.setMovementMethod(new ScrollingMovementMethod());
                    LinearLayout close = dialog.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Closes the preview dialog.
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Collections have no index access, so the item is read from an array copy.
        VERSION_Bio_BioItems temp_bio = (VERSION_Bio_BioItems) mItems.toArray()[position];

        // The checked state is taken from the database on each bind, so recycled rows show the
        // stored state and not a leftover one.
        holder.addfav.setChecked(checkFavoriteItem(new VERSION_Bio_Model(temp_bio.getMname(), temp_bio.getId())));

        String text = temp_bio.getMname();
        // Splits the text on newlines and rejoins each piece with a newline. The trim removes the
        // trailing one, so "a\nb" becomes "a\nb\n" and then "a\nb".
        TextUtils.SimpleStringSplitter lineSplitter = new TextUtils.SimpleStringSplitter('\n');
        lineSplitter.setString(text);
        StringBuilder sb = new StringBuilder();
        for (String line : lineSplitter) {
            sb.append(line + "\n");
        }
        holder.textView.setText(sb.toString().trim());

        holder.setItemClickListener(new ItemClicklistener() {
            @Override
            public void onItemClick(int position) {

                // Uses the position passed in, which the holder takes from getLayoutPosition at
                // tap time, not the one captured at bind.
                VERSION_Bio_BioItems tempdata = (VERSION_Bio_BioItems) mItems.toArray()[position];
                VERSION_Bio_Model cl = new VERSION_Bio_Model(tempdata.getMname(), tempdata.getId());

                // Checked adds the bio to favorites; unchecked deletes it by the same model.
                if (holder.addfav.isChecked()) {
                    sqlLightDatabase.addFavBio(cl);
                } else {
                    sqlLightDatabase.deleteOne(cl);
                }
            }
        });
    }

    @Override
    public VERSION_Bio_BothBiosAdapter<T>.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Passes false for attachToRoot because the RecyclerView attaches rows itself.
        View view = layoutInflater.inflate(R.layout.version_bio_biosview, viewGroup, false);
        return new MyViewHolder(view);

    }

    /**
     * Callback from the favorite checkbox to the code set at bind, carrying the row's layout
     * position.
     */
    public interface ItemClicklistener {
        void onItemClick(int position);
    }

}
