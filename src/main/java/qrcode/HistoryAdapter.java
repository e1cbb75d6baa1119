/*
 * Binds two parallel lists, urls and times, into history rows. Each row reopens its entry on
 * VERSION_DisplayResultActivity, passing the url and time as extras with Status set to "Second".
 * The row count comes from urls alone, so both lists must stay the same length and in the same
 * order.
 */
package qrcode;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_Other.version_qrcode.VERSION_DisplayResultActivity;

import java.util.ArrayList;

/**
 * The history rows: each shows a stored result and its time; a tap shows it again on the result
 * screen in its "Second" mode.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<String> urls;
    public final ArrayList<String> times;

    /**
     * Caches the two text views of one inflated row, so binding does not search the layout again.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView url;
        public final TextView time;

        public Holder(View view) {
            super(view);
            this.url = view.findViewById(R.id.history_url);
            this.time = view.findViewById(R.id.history_time);
        }
    }

    public HistoryAdapter(Activity activity, ArrayList<String> urls, ArrayList<String> times) {
        this.activity = activity;
        this.urls = urls;
        this.times = times;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(this.activity).inflate(R.layout.version_qr_history_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // Captured as final locals, so the click lambda sends this row's values as they were at
        // bind time; a times list shorter than urls throws here.
        final String url = this.urls.get(position);
        final String time = this.times.get(position);
        holder.url.setText(url);
        holder.time.setText(time);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(this.activity, VERSION_DisplayResultActivity.class);
            intent.putExtra("Status", "Second");
            intent.putExtra("URL", url);
            intent.putExtra("TIME", time);
            this.activity.startActivity(intent);
        });
    }

    @Override
    public final int getItemCount() {
        return this.urls.size();
    }
}
