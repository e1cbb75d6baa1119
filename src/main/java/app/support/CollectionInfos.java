/*
 * Builds accessibility collection info for the given rows, columns and selection mode, always
 * marked as not hierarchical.
 */
package app.support;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfos {
    public static AccessibilityNodeInfo.CollectionInfo obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode);
    }
}
