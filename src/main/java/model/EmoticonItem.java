package model;

/**
 * One emoticon. Favourites are stored as JSON and read back as new objects, so two items are equal
 * when their texts are.
 */
public class EmoticonItem {
    public String text;

    public EmoticonItem() {
    }

    public EmoticonItem(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EmoticonItem && java.util.Objects.equals(text, ((EmoticonItem) o).text);
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, so equal items hash alike; a null text hashes
        // to 0.
        return java.util.Objects.hashCode(text);
    }
}
