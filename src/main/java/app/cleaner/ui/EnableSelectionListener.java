/*
 * Turns on the shared selection mode on a long press, without consuming the press.
 */
package app.cleaner.ui;

import android.view.View;

public final class EnableSelectionListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        DocumentAdapter.selectionMode = true;
        return false;
    }
}
