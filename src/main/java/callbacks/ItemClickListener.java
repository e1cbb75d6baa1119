package callbacks;

/**
 * Told which list item was tapped, with the media type the list reports for it.
 */
public interface ItemClickListener {
    /**
     * Called with the tapped row's position and the type the list holds for it.
     */
    void onItemClick(int position, String type);
}
