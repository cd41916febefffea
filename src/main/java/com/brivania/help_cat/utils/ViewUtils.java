/*
 * Caches child views in a SparseArray keyed by view ID, stored as the parent's tag, so repeated
 * lookups skip findViewById.
 */
package com.brivania.help_cat.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewUtils {

    /**
     * 根据提供的id方便地缓存View，减少findViewById的次数
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View parent, int id) {
        // The parent's tag must be unused or already hold this SparseArray; any other tag object
        // causes a ClassCastException.
        SparseArray viewHolder = (SparseArray) parent.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray();
            parent.setTag(viewHolder);
        }
        View childView = (View) viewHolder.get(id);
        // A null result from findViewById is stored as null, so missing IDs are searched again on
        // every call.
        if (childView == null) {
            childView = parent.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
