/*
 * Wraps two platform calls: reading system gesture insets from window insets, and flagging a
 * notification action builder as contextual.
 */
package app.support;

import android.app.Notification;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public static Insets getSystemGestureInsets(WindowInsets windowInsets) {
        return windowInsets.getSystemGestureInsets();
    }

    public static void setContextualAction(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }
}
