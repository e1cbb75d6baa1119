package app.listener;

/**
 * Receives the emoji or symbol tapped in a sheet.
 */
public interface ChatOptionListener {
    /**
     * Called once per tap with the chosen item as text.
     */
    void onItemClick(String item);
}
