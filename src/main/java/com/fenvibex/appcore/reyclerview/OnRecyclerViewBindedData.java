/*
 * Holds the callback that BaseAdapter fires when its last position is bound.
 */
package com.fenvibex.appcore.reyclerview;

public interface OnRecyclerViewBindedData {
    interface OnBindedAllItemListener {
        void onBindedAll();
    }
}
