/*
 * Supplies the intro ViewPager with one inflated page per image, filling its image, title and
 * description from the three arrays at the same position. Each page is added to the container when
 * it is created and removed when it is destroyed, and the page view itself is the key object the
 * pager tracks.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvezo.gbdownloadapk.R;

/**
 * The intro pages: one image, title and description each.
 */
public class OnboardingPagerAdapter extends PagerAdapter {
    public final Context context;
    public final int[] images;
    public final String[] descriptions;
    public final String[] titles;

    public OnboardingPagerAdapter(Context context, int[] images, String[] descriptions, String[] titles) {
        this.context = context;
        this.images = images;
        this.descriptions = descriptions;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from images alone, so titles and descriptions need at least as many
        // entries or instantiateItem fails on a missing index.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.version_ad_swipe_page, container, false);
        ((ImageView) page.findViewById(R.id.swipe_image)).setImageResource(images[position]);
        ((TextView) page.findViewById(R.id.swipe_title)).setText(titles[position]);
        ((TextView) page.findViewById(R.id.swipe_description)).setText(descriptions[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
