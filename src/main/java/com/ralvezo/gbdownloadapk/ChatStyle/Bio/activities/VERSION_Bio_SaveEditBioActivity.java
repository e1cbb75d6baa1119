/*
 * Lists the saved bios from the local bio database in a RecyclerView, with per-row edit, preview,
 * copy, share and favourite actions and a multi-select delete. The activity holds the database
 * helper and the select-all flag seleced. displaymySave rebuilds the adapter from the database on
 * create, on resume and on each mode switch. The adapter's itemsfordelte gathers pending deletions
 * from row taps or select-all, and the delete dialog reads it, removes those rows and restarts the
 * activity. The toolbar icons are static so the inner adapter's rows can switch them, and back and
 * edit navigation wait for an ad callback before acting.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecoration;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_activity.VERSION_WebApplication;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads.ActionCallback;
import app.ads.AdManager;

/**
 * Screen class. It owns the mode flag and the toolbar icons, while the inner adapter owns the
 * pending-delete list.
 */
@SuppressLint("WrongConstant")
public class VERSION_Bio_SaveEditBioActivity extends AppCompatActivity {
    /**
     * Helper the activity uses to load rows and delete them; the adapter builds its own instance
     * for favourites.
     */
    public VERSION_SQLLightDatabase sqlLightDatabase;
    public RecyclerView recyclerView;
    public ArrayList<VERSION_Bio_Model> arrayList;
    /**
     * Static so it can be reached through the class; each onCreate overwrites it with the newest
     * instance's view.
     */
    public static ImageView back;
    public Save_EditBioAdapter savebioadapter;
    /**
     * Static so the adapter's row click handler can reach them through the class; each onCreate
     * reassigns all three.
     */
    public static ImageView select, delete, deselect;
    public RelativeLayout emptylayout;
    public LinearLayout recycleviewlayout;
    public Context context;
    /**
     * True only while select-all mode is on. displaymySave reads it to prefill the pending list,
     * and row taps read it to decide whether to switch the toolbar.
     */
    public boolean seleced;

    /**
     * Starts with an empty list and selection mode off, so a restarted instance always begins
     * outside select-all mode.
     */
    public VERSION_Bio_SaveEditBioActivity() {
        this.arrayList = new ArrayList<>();
        this.seleced = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_activity_save_edit_bio);
        int i = VERSION_WebApplication.counter;
        // The same container and spacer image are passed again to showNativeAdOnResume in
        // onResume.
        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), ((ImageView) findViewById(R.id.native_space_img)), false, AdManager.SIZE_MEDIUM);
        delete = findViewById(R.id.delete);
        sqlLightDatabase = new VERSION_SQLLightDatabase(this);
        recyclerView = findViewById(R.id.saverecycle);
        back = findViewById(R.id.back);
        select = findViewById(R.id.select);
        deselect = findViewById(R.id.deselect);
        emptylayout = findViewById(R.id.emptylayout);
        recycleviewlayout = findViewById(R.id.fragmentlayout);
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        // A LinearLayoutManager built with only a context lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passes 25 to the spacing decoration; the decoration's code decides how that value is
        // applied between rows.
        recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecoration(25));
        recyclerView.setNestedScrollingEnabled(false);
        // First load; onResume runs right after onCreate and loads the list a second time.
        displaymySave();
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering selection mode swaps select for
                // deselect, shows delete, and rebuilds the list with every saved bio picked.
                deselect.setVisibility(View.VISIBLE);
                select.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                seleced = true;
                displaymySave();
            }
        });
        deselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving selection mode hides delete and deselect. The new adapter that follows
                // starts with an empty pending list.
                delete.setVisibility(View.GONE);
                deselect.setVisibility(View.GONE);
                select.setVisibility(View.VISIBLE);
                seleced = false;
                displaymySave();

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the dialog's own confirm button is pressed.
                Dialog dialog = new Dialog(VERSION_Bio_SaveEditBioActivity.this);
                dialog.setContentView(R.layout.version_bio_confirmdialog);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();

                // Cancelling only closes the dialog, so the pending list and the selection stay as
                // they were.
                dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                // This R.id.delete is looked up inside the dialog, so it is the dialog's confirm
                // button and not the toolbar icon held in the delete field.
                dialog.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = 0;
                        // Each pending model goes to deletesave in turn. For example, after
                        // select-all with three saved bios, three calls run and the restarted
                        // screen finds no rows.
                        while (i < savebioadapter.itemsfordelte.size()) {
                            sqlLightDatabase.deletesave(savebioadapter.itemsfordelte.get(i));
                            i++;
                        }

                        // The size is checked after the loop, so an empty list means nothing was
                        // deleted and only the toast is shown.
                        if (savebioadapter.itemsfordelte.size() > 0) {
                            // Restart the activity without animation to reload the list
                            Intent intent = getIntent();
                            VERSION_Bio_SaveEditBioActivity.this.overridePendingTransition(0, 0);
                            // Together with the two
                            // overridePendingTransition(0, 0) calls, it makes the
                            // finish-and-restart look like an in-place refresh.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            VERSION_Bio_SaveEditBioActivity.this.finish();
                            VERSION_Bio_SaveEditBioActivity.this.overridePendingTransition(0, 0);
                            VERSION_Bio_SaveEditBioActivity.this.startActivity(intent);
                        } else {
                            Toast.makeText(VERSION_Bio_SaveEditBioActivity.this, "Please Select An Item First", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is closed in both branches.
                        dialog.cancel();
                    }
                });
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed below, so the back icon also shows the
                // back ad.
                onBackPressed();
            }
        });
    }

    /**
     * Reloads the saved bios from the database and replaces the adapter. Any selection the old
     * adapter held is lost; in selection mode every saved bio is picked. When there are no rows,
     * select is hidden and the empty layout replaces the list. Nothing here makes the list visible
     * again.
     */
    private void displaymySave() {
        // Replaces the field with a freshly loaded list; the old adapter keeps its own reference.
        this.arrayList = sqlLightDatabase.getEditbio();

        if (arrayList.size() == 0) {
            select.setVisibility(View.GONE);
            emptylayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // A new adapter is made on every call, so its pending list starts empty unless the branch
        // below fills it.
        savebioadapter = new Save_EditBioAdapter(this, arrayList);
        if (seleced) {
            // These are the same object references the adapter shows, so contains() in
            // onBindViewHolder finds every one of them.
            savebioadapter.itemsfordelte.addAll(arrayList);
        }
        recyclerView.setAdapter(savebioadapter);

    }

    @Override
    public void onBackPressed() {
        // finish() runs only inside the ad callback and super.onBackPressed() is never called, so
        // leaving this screen depends on the ad manager calling back.
        AdManager.showBackAd(this, new ActionCallback() {

            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The database is read again each time the screen returns to the foreground, so changes
        // made in the edit screen are shown. If select-all mode is still on, every row is picked
        // again.
        displaymySave();
        AdManager.getInstance(this).showNativeAdOnResume(this, (NativeAdLayout) findViewById(R.id.native_container), ((ImageView) findViewById(R.id.native_space_img)), false, AdManager.SIZE_MEDIUM);

    }

    /**
     * Adapter that binds saved bios to rows. It keeps the pending-delete list and, through its own
     * database helper, the favourite state of each row.
     */
    public class Save_EditBioAdapter extends RecyclerView.Adapter<Save_EditBioAdapter.MyViewHolder> {
        public ArrayList<VERSION_Bio_Model> list;
        /**
         * Scratch field for the model a row tap adds to or removes from the pending list.
         */
        public VERSION_Bio_Model modeldata;
        /**
         * Holds the items to be deleted. It is filled with every item in selection mode and by row
         * taps, and is read by the delete dialog.
         */
        public ArrayList<VERSION_Bio_Model> itemsfordelte = new ArrayList<>();
        /**
         * Used only for favourite lookups and updates, separate from the activity's helper.
         */
        public VERSION_SQLLightDatabase sqlLightDatabase;


        /**
         * Used to start activities, reach the clipboard and build preview dialogs.
         */
        public Activity context;

        public Save_EditBioAdapter(Activity context, ArrayList<VERSION_Bio_Model> list) {
            this.list = list;
            this.context = context;
            this.sqlLightDatabase = new VERSION_SQLLightDatabase(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.version_bio_saveeditbios, parent, false);
            return new MyViewHolder(view);

        }

        /**
         * Set when the edit ad callback fires and used to pick the model sent to the edit screen.
         */
        private int itemposition;

        @Override
        public void onBindViewHolder(Save_EditBioAdapter.MyViewHolder holder, int position) {


            // A single field shared by all binds that holds the last bound model. The click
            // listeners look models up by position instead of relying on it.
            data = list.get(position);


            String str = (String) data.getBothbio();

            // The text is split on newlines and each piece is appended with a newline, then trim()
            // drops the trailing one and any outer whitespace. For example "Hi\nThere" becomes
            // "Hi\nThere\n" and then "Hi\nThere".
            TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter('\n');
            simpleStringSplitter.setString(str);

            StringBuilder str2 = new StringBuilder();
            Iterator it = simpleStringSplitter.iterator();

            while (it.hasNext()) {
                str2.append((String) it.next() + '\n');
            }

            holder.textView.setText(str2.toString().trim());

            holder.textView.measure(0, 0);

            holder.textView.getMeasuredWidth();
            holder.textView.getMeasuredHeight();
            // A row whose item is in the pending-delete list is highlighted and its actions are
            // disabled. Select all puts every item in that list, so every row is marked this way.
            if (itemsfordelte.contains(data)) {
                holder.linearLayout.setBackgroundResource(R.color.select);
                holder.edit.setEnabled(false);
                holder.preview.setEnabled(false);
                holder.copy.setEnabled(false);
                holder.share.setEnabled(false);
                holder.addfav.setEnabled(false);
            } else {
                holder.edit.setEnabled(true);
                holder.preview.setEnabled(true);
                holder.copy.setEnabled(true);
                holder.share.setEnabled(true);
                holder.addfav.setEnabled(true);
            }
            // The database is queried on every bind, so a recycled view shows the stored favourite
            // state and not the state left by its previous row.
            if (checkFavoriteItem(data)) {
                holder.addfav.setChecked(true);
            } else {
                holder.addfav.setChecked(false);
            }

            // Replaced on every bind. The holder passes its layout position at click time, so the
            // listener acts on the row currently shown.
            holder.setItemClickListener(new ItemClicklistener() {
                @Override
                public void onItemClick(int pos) {

                    data = list.get(pos);

                    // A CheckBox toggles itself before its click listener runs, so isChecked()
                    // here is the new state: checked adds the favourite and unchecked removes it.
                    if (holder.addfav.isChecked()) {
                        sqlLightDatabase.addFavBio(data);
                    } else {
                        sqlLightDatabase.deleteOne(data);
                    }
                }
            });
            // One callback adds a tapped row's model to the pending list and the other removes it.
            holder.itemfordeletelistener(new Itemfordeletelistener() {
                @Override
                public void onItemClick(int position) {

                    modeldata = list.get(position);
                    itemsfordelte.add(modeldata);

                }

                @Override
                public void onItemreClick(int position) {

                    modeldata = list.get(position);
                    itemsfordelte.remove(modeldata);
                    // When the last pending item is removed, the toolbar returns to its starting
                    // state with only select visible.
                    if (itemsfordelte.size() == 0) {
                        delete.setVisibility(View.GONE);
                        select.setVisibility(View.VISIBLE);
                        deselect.setVisibility(View.GONE);
                    }

                }
            });

        }

        /**
         * Written by onBindViewHolder and by the favourite listener; it always holds the most
         * recently used model.
         */
        public VERSION_Bio_Model data;

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Loads every favourite and scans for a matching id using equals(). It returns false for a
         * null or empty list. For example, with favourites whose ids are 3 and 7, a model with id
         * 7 stops the scan at the second entry.
         */
        public boolean checkFavoriteItem(VERSION_Bio_Model checkBioModel) {
            boolean check = false;
            ArrayList<VERSION_Bio_Model> list = sqlLightDatabase.getfavdata();
            if (list != null) {
                for (VERSION_Bio_Model wp : list) {
                    if (wp.getId().equals(checkBioModel.getId())) {
                        check = true;
                        break;
                    }
                }
            }
            return check;
        }

        /**
         * Finds each row's views and wires their click handlers once. The handlers read the
         * position at click time, so a recycled holder acts on its current row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public LinearLayout linearLayout, cardlayout;
            public ImageView edit, copy, share, preview;
            public ItemClicklistener itemClickListener;
            public CheckBox addfav;
            public Itemfordeletelistener itemfordeletelistener;


            public MyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.biotext);
                edit = itemView.findViewById(R.id.edit);
                copy = itemView.findViewById(R.id.copy);
                share = itemView.findViewById(R.id.share);
                addfav = itemView.findViewById(R.id.addfav);
                preview = itemView.findViewById(R.id.preview);
                linearLayout = itemView.findViewById(R.id.rootlayout);
                cardlayout = itemView.findViewById(R.id.cardlayout);

                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.showForwardAd(VERSION_Bio_SaveEditBioActivity.this, new ActionCallback() {

                            @Override
                            public void callbackCall() {
                                // The position is read when the ad callback fires, not at the
                                // moment of the tap.
                                itemposition = MyViewHolder.this.getLayoutPosition();
                                Intent intent = new Intent(context, VERSION_Bio_EditBioActivity.class);
                                // Sends the displayed, trimmed text together with the model for
                                // that row.
                                intent.putExtra("biodata", textView.getText());
                                intent.putExtra("modelobject", list.get(itemposition));
                                context.startActivity(intent);
                            }
                        });
                    }
                });
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                                context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the displayed text under the label "biotext".
                        ClipData clip = ClipData.newPlainText("biotext", textView.getText());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Bio Copied", Toast.LENGTH_SHORT).show();

                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The displayed text is sent as plain text through a system chooser.
                        String sharedheader = textView.getText().toString();
                        Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
                        shareintent.setType("text/plain");
                        shareintent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");

                        shareintent.putExtra(android.content.Intent.EXTRA_TEXT, sharedheader);
                        context.startActivity(Intent.createChooser(shareintent, "Share text via"));


                    }
                });
                addfav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the click to the listener set in onBindViewHolder, which saves or
                        // removes the favourite.
                        itemClickListener.onItemClick(MyViewHolder.this.getLayoutPosition());
                    }
                });
                preview.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.version_bio_preview);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


                        // The window background was made transparent above
                        // so only the preview layout's own shape is drawn.
                        dialog.getWindow().setGravity(Gravity.CENTER);

                        final TextView prev = dialog.findViewById(R.id.previewtext);
                        // Lets a long bio scroll inside the preview text view.
                        prev.setMovementMethod(new ScrollingMovementMethod());
                        prev.setText(textView.getText().toString());

                        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });

                        // Shown only after the text and the close handler are set.
                        dialog.show();
                    }
                });

                // Tapping a row toggles whether its model is pending deletion and enables or
                // disables the row's actions to match.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside select-all mode, a row tap shows delete and hides select, while
                        // deselect stays hidden.
                        if (VERSION_Bio_SaveEditBioActivity.this.seleced != true) {
                            VERSION_Bio_SaveEditBioActivity.delete.setVisibility(View.VISIBLE);
                            VERSION_Bio_SaveEditBioActivity.select.setVisibility(View.GONE);

                        }

                        // Membership in the pending list decides the branch: a pending model is
                        // removed and its actions are enabled again, and any other model is added
                        // and its actions are disabled.
                        modeldata = list.get(getLayoutPosition());
                        if (itemsfordelte.contains(modeldata)) {
                            itemfordeletelistener.onItemreClick(getLayoutPosition());
                            edit.setEnabled(true);
                            preview.setEnabled(true);
                            copy.setEnabled(true);
                            share.setEnabled(true);
                            addfav.setEnabled(true);
                        } else {
                            linearLayout.setBackgroundResource(R.color.select);
                            itemfordeletelistener.onItemClick(getLayoutPosition());
                            edit.setEnabled(false);
                            preview.setEnabled(false);
                            copy.setEnabled(false);
                            share.setEnabled(false);
                            addfav.setEnabled(false);
                        }
                    }
                });
            }

            /**
             * Set on every bind so the callbacks use the adapter's current list.
             */
            public void itemfordeletelistener(Itemfordeletelistener itemfordeletelistener) {
                this.itemfordeletelistener = itemfordeletelistener;
            }


            public void setItemClickListener(ItemClicklistener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }
        }


    }

    /**
     * Callbacks for a row tap. The first adds the model at that position to the pending-delete
     * list and the second removes it.
     */
    public interface Itemfordeletelistener {
        void onItemClick(int position);

        void onItemreClick(int position);
    }

    /**
     * Callback for a favourite checkbox tap that receives the row's layout position.
     */
    public interface ItemClicklistener {
        void onItemClick(int position);
    }
}
