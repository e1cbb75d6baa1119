/*
 * Click handler that deletes the last character of the given field, leaving an empty field as is.
 */
package app.symbols;

import android.view.View;
import android.widget.EditText;

public final class BackspaceListener implements View.OnClickListener {
    public final EditText editText;

    public BackspaceListener(EditText text) {
        this.editText = text;
    }

    public final void onClick(View view) {
        int length = this.editText.getText().length();
        // The guard matters: on an empty field the start index would be -1.
        if (length > 0) {
            this.editText.getText().delete(length - 1, length);
        }
    }
}
