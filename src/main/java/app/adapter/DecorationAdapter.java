/*
 * Lists decorated versions of preview texts: each row wraps its item's text in the prefix and
 * suffix stored for that row's position, shows the result, and wires copy, share and card-tap
 * actions to that same decorated string. Rows reuse FontAdapter's view holder and font-row layout,
 * so the holder fields used here must stay in that layout. The decoration table is static and
 * indexed by position, while the caller supplies the item list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import actions.ChatActionHelper;
import model.PreviewItem;

/**
 * The decoration rows: row i shows the item's text inside decoration i. The rows reuse the font
 * row's layout; copy, share and a card tap (preview) act on the decorated text.
 */
public final class DecorationAdapter extends RecyclerView.Adapter {
    /**
     * Prefix and suffix of each decoration, one pair per row the decoration screen creates.
     */
    public static final String[] DECORATIONS = {
            "\u2605\u5F61 ", " \u5F61\u2605",
            "\uA9C1 ", " \uA9C2",
            "\uA9C1\u0F3A ", " \u0F3B\uA9C2",
            "\u2022\u00B4\u00AF`\u2022. ", " .\u2022\u00B4\u00AF`\u2022",
            "\u00B0\u00BA\u00A4\u00F8,\u00B8\u00B8,\u00F8\u00A4\u00BA\u00B0`\u00B0\u00BA\u00A4\u00F8,\u00B8 ", " \u00B8,\u00F8\u00A4\u00BA\u00B0`\u00B0\u00BA\u00A4\u00F8,\u00B8\u00B8,\u00F8\u00A4\u00BA\u00B0",
            "\u00B8,\u00F8\u00A4\u00BA\u00B0`\u00B0\u00BA\u00A4\u00F8,\u00B8 ", " \u00B8,\u00F8\u00A4\u00BA\u00B0`\u00B0\u00BA\u00A4\u00F8,\u00B8",
            "(\u00AF`\u00B7._.\u00B7 ", " \u00B7._.\u00B7\u00B4\u00AF)",
            "\u2581 \u2582 \u2584 \u2585 \u2586 \u2587 \u2588 ", " \u2588 \u2587 \u2586 \u2585 \u2584 \u2582 \u2581",
            "\u273F ", " \u273F",
            "\u2740 ", " \u2740",
            "\u2665 ", " \u2665",
            "\u2764 ", " \u2764",
            "\u2661 ", " \u2661",
            "\u2606 ", " \u2606",
            "\u2605 ", " \u2605",
            "\u2726 ", " \u2726",
            "\u2727 ", " \u2727",
            "\u272A ", " \u272A",
            "\u272F ", " \u272F",
            "\u263E ", " \u263D",
            "\u263C ", " \u263C",
            "\u2601 ", " \u2601",
            "\u266B ", " \u266B",
            "\u266A\u266C ", " \u266C\u266A",
            "\u2620 ", " \u2620",
            "\u2622 ", " \u2622",
            "\u262F ", " \u262F",
            "\u262E ", " \u262E",
            "\u2654 ", " \u2654",
            "\u265B ", " \u265B",
            "\u26A1 ", " \u26A1",
            "\u271E ", " \u271E",
            "\u2694 ", " \u2694",
            "\u27B6\u27B6 ", " \u27B7\u27B7",
            "\u00BB\u00BB\u2014 ", " \u2014\u00AB\u00AB",
            "\u2022\u00B0\u00AF`\u2022\u2022 ", " \u2022\u2022\u00B4\u00AF\u00B0\u2022",
            "-\u6F2B~*'\u00A8\u00AF\u00A8'*\u00B7\u821E~ ", " ~\u821E*'\u00A8\u00AF\u00A8'*\u00B7~\u6F2B-",
            ".o0\u00D7X\u00D70o. ", " .o0\u00D7X\u00D70o.",
            "\u2022?((\u00AF\u00B0\u00B7._.\u2022 ", " \u2022._.\u00B7\u00B0\u00AF))\u061F\u2022",
            "\u00A4\u00B8\u00B8.\u00B7\u00B4\u00AF`\u00B7.\u00B8\u00B8.\u00B7\u00B4\u00AF`\u00B7. ", " \u00B8\u00B8.\u00B7\u00B4\u00AF`\u00B7.\u00B8\u00B8\u00A4",
            "\u2591\u2592\u2593\u2588 ", " \u2588\u2593\u2592\u2591",
            "\u2580\u2584\u2580\u2584\u2580\u2584 ", " \u2584\u2580\u2584\u2580\u2584\u2580",
            ".\u2022\u266B\u2022\u266C\u2022 ", " \u2022\u266C\u2022\u266B\u2022.",
            "\u270C ", " \u270C",
            "\u261E ", " \u261C",
            "\u265A ", " \u265A",
            "\u270E ", " \u270E",
            "\u2730 ", " \u2730",
            "\u2756 ", " \u2756",
            "\u25E5 ", " \u25E4",
            "\u25E6\u2022\u25CF\u25C9\u273F ", " \u273F\u25C9\u25CF\u2022\u25E6",
            "*\u2022.\u00B8\u2661 ", " \u2661\u00B8.\u2022*",
            "\u0489 ", " \u0489",
            "\u3010 ", " \u3011",
            "\u300E ", " \u300F",
            "\u300C ", " \u300D",
            "\u3016 ", " \u3017",
            "\u300A ", " \u300B",
            "\u3014 ", " \u3015",
            "\u2985 ", " \u2986",
            "\u27E6 ", " \u27E7",
            "\uFE3B\u2566\u0335\u0335\u0347\u033F\u033F\u033F\u033F\u2564\u2500\u2500 ", " \u2500\u2500\u2564\u2566\u0335\u0335\u0347\u033F\u033F\u033F\u033F\uFE3B",
            "(\u3063\u25D4\u25E1\u25D4)\u3063 \u2665 ", " \u2665",
            "\u0295\u2022\u1D25\u2022\u0294 ", " \u0295\u2022\u1D25\u2022\u0294",
            "(\uFF89\u25D5\u30EE\u25D5)\uFF89*:\uFF65\uFF9F\u2727 ", " \u2727\uFF9F\uFF65:*\u30FD(\u25D5\u30EE\u25D5\u30FD)",
            "\u00AF\\_(\u30C4)_/\u00AF ", " \u00AF\\_(\u30C4)_/\u00AF",
            "(\u3065\uFF61\u25D5\u203F\u203F\u25D5\uFF61)\u3065 ", " \u2282(\u25C9\u203F\u25C9)\u3064",
            "\u266C\u2669\u266A\u2669 ", " \u2669\u266A\u2669\u266C",
            "\u2765 ", " \u2765",
            "\u273A ", " \u273A",
            "\u2735 ", " \u2735",
            "\u2742 ", " \u2742",
            "\u2600 ", " \u2600",
            "\u2602 ", " \u2602",
            "\u2603 ", " \u2603",
            "\u2708 ", " \u2708",
            "\u265E ", " \u265E",
            "\u269C ", " \u269C",
            "\u2720 ", " \u2720",
            "\u262A ", " \u262A",
            "\u2668 ", " \u2668",
            "\u2698 ", " \u2698",
            "\u2741 ", " \u2741",
            "\u273E ", " \u273E",
            "\u2766 ", " \u2766",
            "\u2767 ", " \u2767",
            "\u22B1 ", " \u22B0",
            "\u22C6\uFF61\u02DA ", " \u02DA\uFF61\u22C6",
            "\u2729\u00B0\uFF61\u22C6 ", " \u22C6\uFF61\u00B0\u2729",
            "\u22B9\u22B1 ", " \u22B0\u22B9",
            "\u22D8 ", " \u22D9",
            "\u226A ", " \u226B",
            "\u231C ", " \u231F",
            "\u2AF7 ", " \u2AF8",
            "\u27EA ", " \u27EB",
            "\u2570\u2606\u2606 ", " \u2606\u2606\u256E",
            "\u2582\u2583\u2585\u2586\u2588 ", " \u2588\u2586\u2585\u2583\u2582",
            "\u0F3A ", " \u0F3B",
            "\u2770 ", " \u2771",
    };
    /**
     * Used to inflate rows and passed to each ChatActionHelper.
     */
    public Context context;
    /**
     * Supplies only each row's text, and its size sets the row count; it must not hold more items
     * than there are decoration pairs, since row i reads pair i.
     */
    public ArrayList<PreviewItem> items;

    public DecorationAdapter(Context context, ArrayList<PreviewItem> items) {
        this.context = context;
        this.items = items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row has the same view type, so one holder class covers all rows; the layout is
        // inflated unattached because the RecyclerView adds it itself.
        return new FontAdapter.FontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.version_adapter_font, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        FontAdapter.FontViewHolder h = (FontAdapter.FontViewHolder) holder;
        // Pairs are stored flat, prefix then suffix, so row position p starts at index 2p; for
        // example, row 3 reads entries 6 and 7 and row 0 reads entries 0 and 1.
        int i = 2 * position;
        // The text is rebuilt on every bind, so a recycled holder shows the decoration of its
        // current position, not of the one it showed before.
        String text = DECORATIONS[i] + this.items.get(position).text + DECORATIONS[i + 1];
        h.descriptionView.setText(text);
        // Selecting the TextView lets it scroll when its layout sets a marquee ellipsize; an
        // unselected marquee text stays still.
        h.descriptionView.setSelected(true);
        // A new helper is made on each bind and holds the adapter's context; its shareText adds a
        // new-task flag, so sharing still starts when that context is not an activity.
        ChatActionHelper helper = new ChatActionHelper(1, this.context);
        // Each listener captures the decorated string built above, not the raw item text, so copy,
        // share and preview act on exactly what the row shows; a rebind replaces the previous
        // listeners.
        h.copyButton.setOnClickListener(new DecorationCopyListener(this, helper, text));
        h.shareButton.setOnClickListener(new DecorationShareListener(this, helper, text));
        h.cardView.setOnClickListener(new TextPreviewListener(this, text));
    }
}
