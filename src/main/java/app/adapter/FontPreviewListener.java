package app.adapter;

import android.view.View;

import app.symbols.SymbolSheet;

/**
 * Opens a SymbolSheet preview of the captured text in the host adapter's context.
 */
public final class FontPreviewListener implements View.OnClickListener {
    public final FontAdapter host;
    public final String text;

    public FontPreviewListener(FontAdapter host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // A new sheet is made on each tap. The text was fixed when the row was bound.
        new SymbolSheet().showPreview(host.context, text);
    }
}
