/*
 * Binds one card per entry in ids, and shows text built by mapping each digit character of the
 * filter to the string at that digit's index in the row's StyleSource.styles entry. A filter of a
 * single space stands for all ten digits in order. The same text is handed to the share and copy
 * listeners, through a ChatActionHelper made on each bind, and to a CardClickListener for taps on
 * the card. With an empty filter the title is not set, so the row keeps whatever text it already
 * had, and the listeners get empty text.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import actions.ChatActionHelper;
import style.StyleSource;

public final class StyleAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Only the length and the per-position numeric value of ids are used, so StyleSource.styles
     * needs at least ids.length rows.
     */
    public String[] ids;
    /**
     * A single space selects all ten digits; any other non-empty value contributes only its digit
     * characters.
     */
    public String filter;

    public StyleAdapter(Context context, String[] ids, String filter) {
        this.context = context;
        this.ids = ids;
        this.filter = filter;
    }

    // Maps each digit character to the style string at the same index.
    public static String buildStyledText(char[] chars, String[] styles) {
        StringBuilder builder = new StringBuilder();
        for (char ch : chars) {
            // Characters other than '0' to '9' are skipped. For example, "1:2" appends styles[1]
            // then styles[2].
            int index = ch - '0';
            if (index >= 0 && ch - '9' <= 0) {
                builder.append(styles[index]);
            }
        }
        return builder.toString();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VersionViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.ralvezo.gbdownloadapk.R.layout.version_num_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        VersionViewHolder holder= (VersionViewHolder) holders;

        StringBuilder styleText = new StringBuilder();
        ChatActionHelper callback=new ChatActionHelper(1,context);

        // Example: filter " " at position 3 appends styles[3][0] through styles[3][9] in order.
        if (this.filter.equalsIgnoreCase(" ")){

            char[] formattedTextArray = "0123456789".toLowerCase().toCharArray();

            for (char ch : formattedTextArray){
                int index = ch - '0';
                if (index >=0 && ch - '9' <= 0) {
                    styleText.append(StyleSource.styles[position][index]);
                }
            }
            holder.titleView.setText(String.valueOf(styleText));

        }else if (!this.filter.isEmpty()){
            // Example: filter "a7b1" appends styles[position][7] then styles[position][1]; letters
            // and other characters add nothing.
            char[] formattedTextArray = this.filter.toLowerCase().toCharArray();

            for (char ch : formattedTextArray){
                int index = ch - '0';
                if (index >=0 && ch - '9' <= 0) {
                    styleText.append(StyleSource.styles[position][index]);
                }
            }
            holder.titleView.setText(String.valueOf(styleText));

        }

        // This text is built from the digits the row shows: all ten for the single-space filter.
        StringBuilder copyStyleText = new StringBuilder();

        // An empty filter yields no characters here, so the share, copy and card listeners receive
        // empty text.
        char[] copyformattedTextArray = (this.filter.equalsIgnoreCase(" ") ? "0123456789" : filter).toLowerCase().toCharArray();

        for (char ch : copyformattedTextArray){
            int index = ch - '0';
            if (index >=0 && ch - '9' <= 0) {
                copyStyleText.append(StyleSource.styles[position][index]);
            }
        }

        // The listeners receive the text as a fixed String, so a later change to filter does not
        // affect a row until it is bound again.
        holder.shareButton.setOnClickListener(new ShareClickListener(callback,
                String.valueOf(copyStyleText)));

        holder.copyButton.setOnClickListener(new CopyClickListener(callback,
                String.valueOf(copyStyleText)));

        holder.cardView.setOnClickListener(new CardClickListener(this, String.valueOf(copyStyleText)));

    }

    public static final class VersionViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView titleView;
        public ImageView shareButton,copyButton;
        public VersionViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.linearclick);
            titleView = itemView.findViewById(com.ralvezo.gbdownloadapk.R.id.textView);
            shareButton=itemView.findViewById(com.ralvezo.gbdownloadapk.R.id.share);
            copyButton=itemView.findViewById(com.ralvezo.gbdownloadapk.R.id.Copy_stylish);

        }
    }
    @Override
    public int getItemCount() {
        return this.ids.length;
    }

    @Override
    public long getItemId(int position) {
        // Each id must parse as a long; Long.parseLong throws NumberFormatException for any other
        // text.
        return Long.parseLong(ids[position]);
    }
}
