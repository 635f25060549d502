/*
 * Groups the callback types for a row click, a row long click, and a click inside a row that also
 * reports a group index and a child index.
 */
package com.fenvibex.appcore.reyclerview;

import android.view.View;

public interface OnRecyclerItemClickListener {
    interface OnItemClickListener {
        void onItemClick(View view, int location);
    }
    interface OnItemLongClickListener {
        void onItemLongClick(View view, int location);
    }
    interface OnSubItemClickListener {
        void onSubItemClick(View view, int location, int groupIndex, int childIndex);
    }
}
