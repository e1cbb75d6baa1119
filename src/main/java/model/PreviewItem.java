package model;

/**
 * One decoration row. Rows are bound before the first keystroke, so the text starts as the
 * screen's empty-input fallback.
 */
public class PreviewItem {
    /**
     * Keep this equal to the screen's empty-input fallback, or first-bound rows show different
     * text.
     */
    public String text = "Preview text";
}
