/*
 * Single-method callback that hands one VERSION_Bio_Model to whatever implements removeitem.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.interfaces;

import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;

public interface VERSION_Bio_OnRemoveFromFav {
    void removeitem(VERSION_Bio_Model bio);
}
