/*
 * Shows status files as a grid of square thumbnails, each half the display width. Binding sizes
 * the image, toggles the play icon by mode and file extension, and loads the file with Glide
 * through ImageLoadCallback, which hides the cell's progress bar. It also attaches a
 * StatusClickListener, which reports the tap with a type derived from mode and extension. files,
 * type and mode are read by StatusClickListener at click time.
 */
package app.status.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.List;

import status.StatusAdapter;

public final class StatusGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	// region View Holder
	public final class StatusViewHolder extends RecyclerView.ViewHolder {

		// region Variables
		public ImageView image, playIcon;
		public SmoothProgressBar progressBar;
		// endregion

		// region Constructors
		public StatusViewHolder(View itemView) {
			super(itemView);
			this.image = itemView.findViewById(R.id.imageView_view_adapter);
			this.playIcon = (ImageView) itemView.findViewById(R.id.imageView_play);
			this.progressBar = itemView.
					findViewById(R.id.smoothProgressBar_view_adapter);
		}
		// endregion
	}
	// endregion

	// region Variables
	public Activity activity;
	public List<File> files;
	/**
	 * Modes "down" and "vid" enable the play icon; StatusClickListener also maps "down" to the
	 * type "all".
	 */
	public String type, mode;
	public StatusAdapter listener;
	/**
	 * Display width in pixels, read once in the constructor through the listener's activity.
	 */
	public int width;
	// endregion

	// region Constructors
	public StatusGridAdapter(Activity activity,
							 List<File> files,
							 String type,
							 String mode,
							 StatusAdapter listener) {
		this.activity = activity;
		this.files = files;
		this.type = type;
		this.mode = mode;
		this.listener = listener;
		Point point = new Point();
		Display display =
				((WindowManager)
						listener.activity.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay();
		point.x = display.getWidth();
		point.y = display.getHeight();
		this.width = point.x;
	}
	// endregion

	// region Override Methods
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		StatusViewHolder status = (StatusViewHolder) holder;
		// Square cells of half the width: a 1080-pixel display gives 540 by 540.
		status.image.setLayoutParams(
				new RelativeLayout.LayoutParams(
						width / 2,
						width / 2));

		String file = String.valueOf(files.get(position));

		// Only in "down" and "vid" modes can ".mp4" files show the play icon. A recycled cell
		// bound to any other file hides it again.
		if (mode.equals("down") || mode.equals("vid")) {
			status.playIcon.setVisibility(file.endsWith(".mp4") ? View.VISIBLE : View.GONE);
		}


		Glide.with(activity)
				.load(files.get(position))
				.placeholder(R.drawable.version_place_holder)
				.listener(new ImageLoadCallback(status))
				.into(status.image);

		// The listener captures this position; each rebind replaces it with a new listener.
		status.image.setOnClickListener(new StatusClickListener(this, position));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new StatusViewHolder(
				LayoutInflater.from(activity)
						.inflate(R.layout.version_view_adapter, parent, false));
	}

	@Override
	public final int getItemCount() {
		return files.size();
	}
	// endregion
}
