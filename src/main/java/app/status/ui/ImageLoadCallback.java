/*
 * Glide listener that hides a grid cell's progress bar once its image load ends, whether the load
 * failed or succeeded.
 */
package app.status.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Drawable> {

    // region Variables
    public final StatusGridAdapter.StatusViewHolder holder;
    // endregion

    // region Constructors
    public ImageLoadCallback(StatusGridAdapter.StatusViewHolder holder) {
        this.holder = holder;
    }
    // endregion

    // region Override Methods
    @SuppressLint("WrongConstant")
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                      boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide's own failure handling in place.
        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        holder.image.setImageDrawable(resource);
        // The drawable is set here directly, and returning false also lets Glide deliver it to the
        // target as it normally would.
        return false;
    }
    // endregion
}
