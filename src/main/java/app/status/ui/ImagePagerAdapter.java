/*
 * Pages through a list of status files in a ViewPager, one inflated page per file. Each page loads
 * its file into a zoomable image view with Glide and shows a play button unless the file counts as
 * an image. Tapping play shows a forward ad through AdManager, and the ad's callback opens
 * VERSION_VideoPlayer with the file path as the "link" extra. Pages are created and removed on
 * demand and never kept, so a data change rebuilds them.
 */
package app.status.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.ads.ActionCallback;
import app.ads.AdManager;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.Util.VERSION_TouchImageView;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_VideoPlayer;

import java.io.File;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {

    // region Variables
    public Activity activity;
    public List<File> files;
    /**
     * Compared with "image" and "all" when deciding whether to hide the play button.
     */
    public String mediaType;
    // endregion

    // region Constructors
    public ImagePagerAdapter(Activity activity, List<File> files, String mediaType) {
        this.activity = activity;
        this.files = files;
        this.mediaType = mediaType;
    }
    // endregion

    // region Override Methods
    @Override
    public final int getCount() {
        Log.e("image size: ", String.valueOf(files.size()));
        return files.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.version_show_adapter, container, false);
        VERSION_TouchImageView imageView = itemView.findViewById(R.id.imageView_image_show_adapter);
        final ImageView play = itemView.findViewById(R.id.imageView_play);

        // && binds tighter than ||, so play is hidden when mediaType is "image", when it is "all"
        // and the path contains ".jpg", or when the path contains ".png" in any mode. A ".jpg" in
        // "video" mode keeps the button.
        if (mediaType.equals("image")
                || mediaType.equals("all") && files.get(position).toString().contains(".jpg")
                || files.get(position).toString().contains(".png")) {
            //show_image
            play.setVisibility(View.GONE);
        }

        play.setOnClickListener(new PagerVideoClickListener(this, position));

        Log.e("image_adpter", files.get(position).toString());

        Glide.with(activity)
                .load((files.get(position).toString()))
                .placeholder(R.color.colorPrimary)
                .into(imageView);
        container.addView(itemView);
        // The returned view is the page's key object, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to View.
        return itemView;
    }

    public final class PagerVideoClickListener implements View.OnClickListener {


        public final ImagePagerAdapter adapter;
        public final int position;

        public PagerVideoClickListener(ImagePagerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            AdManager.getInstance(adapter.activity);
            // The video opens only when the ad manager invokes the callback.
            AdManager.showForwardAd(adapter.activity, new OpenVideoCallback(this));
        }

        public final class OpenVideoCallback implements ActionCallback {

            public final PagerVideoClickListener clickListener;

            public OpenVideoCallback(PagerVideoClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public final void callbackCall() {
                Activity context = clickListener.adapter.activity;
                Intent intent = new Intent(clickListener.adapter.activity, VERSION_VideoPlayer.class);
                String link = clickListener.adapter.files.get(clickListener.position).toString();

                context.startActivity(intent.putExtra("link", link));
            }
        }
    }


    // Pages are always recreated
    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page, so
        // removed or reordered files never leave a stale page.
        return POSITION_NONE;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    // endregion
}
