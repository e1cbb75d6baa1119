/*
 * Tap handler for the symbol grid as first shown. It inserts the tapped symbol at the cursor, or
 * at index 0 when the field has no cursor, then logs it.
 */
package app.symbols;

import android.util.Log;
import android.widget.EditText;

import app.listener.ChatOptionListener;

public final class SymbolInsertListener implements ChatOptionListener {
    public final EditText editText;

    public SymbolInsertListener(EditText text) {
        this.editText = text;
    }

    public final void onItemClick(String symbol) {
        int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
        this.editText.getText().insert(selectionStart, symbol);
        // The log suffix 14 sets these taps apart from those logged by the group handlers.
        Log.e("TAG", "onItemClick14: " + symbol);
    }
}
