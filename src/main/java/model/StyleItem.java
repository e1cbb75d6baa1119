package model;

/**
 * One entry of the text-design list.
 */
public class StyleItem {
    public String text;

    /**
     * Stores text as given, null included, with no copy or check.
     */
    public StyleItem(String text) {
        this.text = text;
    }
}
