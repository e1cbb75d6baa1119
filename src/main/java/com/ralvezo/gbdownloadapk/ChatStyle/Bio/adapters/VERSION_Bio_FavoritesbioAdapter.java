/*
 * Shows saved favorite bios in a RecyclerView and offers five row actions: edit, copy, share,
 * preview and remove from favorites. Unchecking a row's checkbox passes that row's model to the
 * callback registered through onItemClickListener, and that callback does the actual removal. The
 * Filter matches the query against the exampleListFull snapshot, ignoring case, and writes its
 * hits into list. It then switches the static empty view and list view of
 * VERSION_Bio_SearchfavActivity, so that activity's views must exist whenever a filter is
 * published.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_EditBioActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_SearchfavActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.interfaces.VERSION_Bio_OnRemoveFromFav;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.ActionCallback;

@SuppressLint("WrongConstant")
public class VERSION_Bio_FavoritesbioAdapter extends RecyclerView.Adapter<VERSION_Bio_FavoritesbioAdapter.MyViewHolder> implements Filterable {

    /**
     * Rows currently shown. The filter overwrites this list's contents in place rather than
     * swapping the reference.
     */
    public ArrayList<VERSION_Bio_Model> list;
    public Context context;
    /**
     * Reassigned on every bind, so it holds the most recently bound item, not the row that was
     * clicked.
     */
    public VERSION_Bio_Model data;
    private int itemposition;
    public VERSION_Bio_Model favid;
    public VERSION_SQLLightDatabase sqlLightDatabase;
    public VERSION_Bio_OnRemoveFromFav ondelete;
    private ArrayList<VERSION_Bio_Model> exampleListFull;

    public VERSION_Bio_FavoritesbioAdapter(Context context, ArrayList<VERSION_Bio_Model> list) {
        this.list = list;
        this.context = context;
        // Snapshot that the filter searches; updateList takes a new one.
        this.exampleListFull = new ArrayList<>(list);
        this.sqlLightDatabase = new VERSION_SQLLightDatabase(context);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder Holder, int position) {

        // The bio text is split on '\n', each piece is rejoined with a trailing newline, and the
        // result is trimmed. For example, "Hi\nthere" becomes "Hi\nthere\n" and then "Hi\nthere",
        // so only the trailing newline the loop adds and any outer whitespace are lost.
        data = list.get(position);
        String one = data.getBothbio();
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter('\n');
        splitter.setString(one);
        StringBuilder builder = new StringBuilder();
        for (String split_string : splitter) {
            builder.append(split_string + "\n");
        }
        Holder.textView.setText(builder.toString().trim());
        Holder.addfav.setChecked(true);
        // A fresh listener is attached on each bind. The position it receives comes from
        // getLayoutPosition at click time, not from the position given to this bind, so the
        // removed item matches the row where it currently sits.
        Holder.setItemClickListener(new ItemClicklistener() {
            @Override
            public void onItemClick(int position) {
                favid = list.get(position);
                ondelete.removeitem(favid);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.version_bio_favbioview, parent, false));
    }

    /**
     * Must be called before any favorite checkbox is tapped, because the bound click listener
     * calls ondelete directly.
     */
    public void onItemClickListener(VERSION_Bio_OnRemoveFromFav ondelete) {
        this.ondelete = ondelete;
    }


    /**
     * Replaces the list reference without copying, so publishResults later clears and fills the
     * caller's list. The filter's snapshot is taken again from the new list.
     */
    public void updateList(ArrayList<VERSION_Bio_Model> newlist) {
        list = newlist;
        exampleListFull = new ArrayList<>(newlist);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView edit, copy, share,preview;
        public CheckBox addfav;
        public TextView textView;
        public ItemClicklistener itemClickListener;

        public MyViewHolder(@NonNull View view) {
            super(view);
            preview = view.findViewById(R.id.preview);
            textView = view.findViewById(R.id.biotext);
            edit = view.findViewById(R.id.edit);
            copy = view.findViewById(R.id.copy);
            share = view.findViewById(R.id.share);
            addfav = view.findViewById(R.id.addfav);
            // Every row starts checked, and is checked again on each bind, because each shown item
            // is already a favorite; unchecking is what triggers removal.
            addfav.setChecked(true);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity context. The edit screen opens only when the ad callback runs.
                    AdManager.showForwardAd((Activity) context, new ActionCallback() {
                        @Override
                        public void callbackCall() {

                            // The position is read inside the callback, after the ad, so it
                            // reflects where the row sits at that moment. The edit screen receives
                            // both the displayed text and the Parcelable model.
                            itemposition = getLayoutPosition();
                            Intent intent = new Intent(context, VERSION_Bio_EditBioActivity.class);
                            intent.putExtra("biodata", textView.getText().toString());
                            intent.putExtra("modelobject", list.get(itemposition));
                            context.startActivity(intent);
                        }
                    });
                }
            });
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Copies the displayed, trimmed text rather than the raw model string.
                    ClipboardManager clipboardio = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipDataio = ClipData.newPlainText("biotext", textView.getText());
                    clipboardio.setPrimaryClip(clipDataio);
                    Toast.makeText(context, "Bio Copied", Toast.LENGTH_SHORT).show();
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sends the row's text through a system chooser as a plain-text ACTION_SEND
                    // with a fixed subject.
                    final String shareBody = textView.getText().toString();
                    Intent sharingio = new Intent(android.content.Intent.ACTION_SEND);
                    sharingio.setType("text/plain");
                    sharingio.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingio.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingio, "Share text via"));
                }
            });
            addfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler reads the current layout position when the tap happens and hands
                    // it to the listener set in onBindViewHolder.
                    itemClickListener.onItemClick(getLayoutPosition());
                }
            });

            preview.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View view) {
                    // A new dialog is built on each tap. Its transparent window background lets
                    // the preview layout draw its own frame, and the close view cancels the
                    // dialog.
                    Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.version_bio_preview);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    TextView previewtext = dialog.findViewById(R.id.previewtext);
                    previewtext.setText(textView.getText().toString());
                    LinearLayout close = dialog.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            });
        }

        public void setItemClickListener(ItemClicklistener aitemClickListener) {
            this.itemClickListener = aitemClickListener;
        }
    }

    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Always searches exampleListFull, never list, so each query starts from the full
            // snapshot even after earlier filters have shrunk list.
            List<VERSION_Bio_Model> filteredList = new ArrayList<>();

            // A null or zero-length query restores every item in the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query is lower-cased and trimmed before matching. For example, "  Love "
                // becomes "love", which matches "I LOVE you". A query of only spaces trims to "",
                // which every bio contains.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (VERSION_Bio_Model item : exampleListFull) {
                    if (item.getBothbio().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    } else if (item.getBothbio().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills list in place, so whoever owns that list also sees the filtered
            // contents.
            list.clear();
            list.addAll((List) results.values);
            // An empty result hides the search activity's RecyclerView, shows its empty layout and
            // shows a toast. Any hit reverses the visibility.
            if (list.size() == 0) {
                VERSION_Bio_SearchfavActivity.emptylayout.setVisibility(View.VISIBLE);
                VERSION_Bio_SearchfavActivity.recyclerView.setVisibility(View.GONE);
                Toast.makeText(context, "No Result Found", Toast.LENGTH_SHORT).show();
            } else {
                VERSION_Bio_SearchfavActivity.emptylayout.setVisibility(View.GONE);
                VERSION_Bio_SearchfavActivity.recyclerView.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }
    };

    public interface ItemClicklistener {
        void onItemClick(int position);
    }
}
