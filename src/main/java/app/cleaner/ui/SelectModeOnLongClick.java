/*
 * Long-pressing a thumbnail turns on MediaAdapter's static selection mode; the unconsumed press
 * then also clicks.
 */
package app.cleaner.ui;

import android.view.View;

public final class SelectModeOnLongClick implements View.OnLongClickListener {


    @Override
    public final boolean onLongClick(View v) {
        MediaAdapter.selectionMode = true;
        return false;
    }

}
