package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the short toasts of the stylish-text screens; the caller shows them.
 */
public final class ToastHelper {

    public static Toast makeText(Context context, String text) {
        // Nothing appears until the caller calls show().
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
