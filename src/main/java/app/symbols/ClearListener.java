/*
 * Click handler that empties the given field entirely, wherever the cursor sits.
 */
package app.symbols;

import android.view.View;
import android.widget.EditText;

public final class ClearListener implements View.OnClickListener {
    public final EditText editText;

    public ClearListener(EditText text) {
        this.editText = text;
    }

    public final void onClick(View view) {
        this.editText.getText().clear();
    }
}
