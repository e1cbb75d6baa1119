/*
 * Feeds image and video thumbnails to a RecyclerView from a static MediaItem list, with a static
 * selection mode and selected count shared with its click listeners. Binding marks mp4 and gif
 * items with an overlay icon, shows the check icon from the item's selected flag, loads the
 * thumbnail with Glide, and attaches a long-press listener that turns selection mode on and a tap
 * listener that either toggles selection or opens the item. Since the fields are static, a new
 * adapter replaces the list that every instance and ImageItemClickListener read.
 */
package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import androidx.fragment.app.FragmentActivity;

import model.MediaItem;

import java.util.ArrayList;

@SuppressLint("LongLogTag")
public final class MediaAdapter extends RecyclerView.Adapter {

    /**
     * Assigned by the constructor; ImageItemClickListener reads it both through an adapter
     * instance and through the class.
     */
    public static ArrayList<MediaItem> items ;
    public static int selectedCount;
    public static boolean selectionMode = false;
    
    public Context context;
    /**
     * Sent as the type extra when an item is opened.
     */
    public int thumbSize;

    
    @Override
    public final int getItemCount() {
        // A null list and an empty list both report 0 rows.
        if(items != null){
            if (items.size() > 0)
                return items.size();
        }
        return 0;
    }
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ImageView selectIcon;
        public ImageView videoIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.img);
            selectIcon = (ImageView) itemView.findViewById(R.id.selectAndunSelect);
            videoIcon = (ImageView) itemView.findViewById(R.id.ivforImage);
            CardView selectCard = (CardView) itemView.findViewById(R.id.cv_itemSelect);


        }


     
    }
    

  
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.version_custom_row_for_image
                , parent, false);
        return new MediaAdapter.ImageViewHolder(itemView);
    }

    @SuppressLint("RecyclerView")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        MediaItem mediaItem = items.get(position);

        String path = mediaItem.path;

        // Only the path's ending decides the overlay, and endsWith is case-sensitive, so a path
        // ending in .MP4 gets no icon.
        if (path.endsWith(".mp4") || path.endsWith(".gif")) {
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoIcon.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because a recycled view keeps whatever state its
        // previous row left.
        if (items.get(position).selected) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            viewHolder.selectIcon.setImageResource(R.drawable.version_checked_item);
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
        }

        // Above API 29 the thumbnail comes from the item's content Uri; on 29 and below from its
        // file path.
        if(Build.VERSION.SDK_INT > 29){
            // load the content Uri as a Drawable request
            Glide.with(context).load(mediaItem.uri).into(viewHolder.thumb);
        }else{
            Glide.with(context).load(path).into(viewHolder.thumb);
        }
       
        // Listeners are rebuilt on each bind so the tap listener holds this row's current position
        // and holder.
        viewHolder.thumb.setOnLongClickListener(new SelectModeOnLongClick());
        viewHolder.thumb.setOnClickListener(new ImageItemClickListener(MediaAdapter.this,viewHolder,position)
        );


    }
    /**
     * Stores the given list itself in the static items field and fixes thumbSize at 72.
     */
    public MediaAdapter(FragmentActivity context, ArrayList itemsList) {
        this.context = context;
        thumbSize = 72;
        items =  itemsList;
    }

 


   
}
