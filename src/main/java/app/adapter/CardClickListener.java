/*
 * Logs the tapped card's text at error level, then opens a SymbolSheet preview of that text using
 * the owning StyleAdapter's context.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import app.symbols.SymbolSheet;
import util.DebugLog;

public final class CardClickListener implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final String value;

    public CardClickListener(StyleAdapter adapter, String value) {
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
            Log.e("TAG", DebugLog.newBuilder(" number: ").append(this.value).toString());

            new SymbolSheet().showPreview(adapter.context, this.value);
    }
}
