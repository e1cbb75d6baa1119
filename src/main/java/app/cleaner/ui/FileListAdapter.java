/*
 * Feeds audio rows to a RecyclerView from a static MediaItem list and holds the state its click
 * listeners share: one MediaPlayer with the position it plays, plus a static selection mode and
 * selected count. Binding draws each row from the item's selected and playing flags and attaches
 * new play, long-press and select listeners, which change those flags and fields; the play
 * listener then calls notifyDataSetChanged so rows are redrawn. Because items, selectionMode and
 * selectedCount are static, each new adapter replaces the list for every instance and does not
 * reset the selection state.
 */
package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;

import androidx.fragment.app.FragmentActivity;

import app.uri.PathResolver;
import model.MediaItem;

import java.util.ArrayList;

public final class FileListAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Created up front but unused until the first play tap, which releases it and makes a new one.
     */
    public MediaPlayer player = new MediaPlayer();
    /**
     * -1 means no row is playing.
     */
    public int playingPosition = -1;
    /**
     * Counts items whose selected flag is true; the select listener keeps it in step and ends
     * selection mode when it reaches 0.
     */
    public static  int selectedCount;
    public static boolean selectionMode=false;
    public PathResolver dataSource;

    /**
     * Static, so every instance and every listener sees the list the latest constructor stored.
     */
    public static ArrayList<MediaItem> items;


    /**
     * Stops only a player that is playing, then releases and nulls it, so the next play tap builds
     * a fresh one; a second call finds null and does nothing.
     */
    public final void releasePlayer()
    {
        MediaPlayer ply = this.player;
        if (ply != null)
        {
            if (ply.isPlaying())
            {
                this.player.stop();
            }
            this.player.release();
            this.player = null;
        }
    }


    @Override
    public final int getItemCount () { return items.size(); }


    /**
     * Caches the row's views so binding does not search the layout again.
     */
    public static final class AudioViewHolder extends RecyclerView.ViewHolder
    {
        public CardView itemCard;
        public ImageView checkIcon;
        public ImageView playButton;
        public ImageView stopButton;
        public TextView title;





        public AudioViewHolder(View itemView)
        {
            super(itemView);
            this.title = (TextView)itemView.findViewById(R.id.txtdbName);
            this.playButton = (ImageView)itemView.findViewById(R.id.ply_pause);
            this.stopButton = (ImageView)itemView.findViewById(R.id.ply_stop);
            this.checkIcon = (ImageView)itemView.findViewById(R.id.checkedOrNot);
            this.itemCard = (CardView) itemView.findViewById(R.id.cv_itemSelect);

        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.version_db_layout, parent,  false);
        return (RecyclerView.ViewHolder)new FileListAdapter.AudioViewHolder(v);
    }


    @SuppressLint("RecyclerView")
    @Override
    public final void onBindViewHolder (RecyclerView.ViewHolder holder, int position)
    {
        FileListAdapter.AudioViewHolder viewHolder = (FileListAdapter.AudioViewHolder)holder;
        DisplayMetrics displayMetrics = new DisplayMetrics();
      ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        viewHolder.title.setText(items.get(position).name);
        if (items.get(position).selected){
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.checkIcon.setImageResource(R.drawable.version_checked_item);
        }
        else viewHolder.checkIcon.setVisibility(View.GONE);
        // setSelected(true) lets a TextView marquee run if the layout enables one; it is separate
        // from the item's selected flag.
        viewHolder.title.setSelected(true);
        if (items.get(position).playing) Glide.with(context).load(context.getResources().getDrawable(R.drawable.version_stop)).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.playButton);
        else
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.version_play2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.playButton);

        // Only in the Audio category is the play button shown; otherwise it is hidden and the
        // playing flag is cleared so no row is drawn as playing.
        if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Audio")){
            viewHolder.playButton.setVisibility(View.VISIBLE);
            viewHolder.stopButton.setVisibility(View.GONE);
        }else {
            viewHolder.playButton.setVisibility(View.GONE);
            items.get(position).playing = false;
           viewHolder.playButton.setClickable(false);
        }
        // Listeners are rebuilt on each bind with the bound position, so a recycled view acts on
        // the row it now shows.
        viewHolder.playButton.setOnClickListener(new AudioPlayClickListener(FileListAdapter.this,position));

        viewHolder.itemCard.setOnLongClickListener(new AudioLongClickListener());

        viewHolder.itemCard.setOnClickListener(new AudioSelectClickListener(viewHolder,position));
    }

    /**
     * Stores the given list itself in the static items field, replacing the list for all
     * instances.
     */
    public FileListAdapter(FragmentActivity context, ArrayList itemsList)
    {
        this.context = context;
        items = itemsList;
        dataSource = new PathResolver();
    }

}
