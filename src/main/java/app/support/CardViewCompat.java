/*
 * Wraps two platform calls: clipping a CardView's drawing to its outline, and asking whether
 * window insets are consumed.
 */
package app.support;

import android.view.WindowInsets;

import androidx.cardview.widget.CardView;

public final class CardViewCompat {
    public static void enableClipToOutline(CardView cardView) {
        cardView.setClipToOutline(true);
    }

    public static boolean isInsetsConsumed(WindowInsets windowInsets) {
        return windowInsets.isConsumed();
    }
}
