/*
 * Sorts a raw list in place; elements must be mutually Comparable.
 */
package app.chat;

import java.util.ArrayList;

public final  class ListSorter {
    public static void sortList(ArrayList arrayList) {
        arrayList.sort(null); // natural order
    }
}
