/*
 * Caches a row's child views in its tag, as a SparseArray keyed by view id.
 */
package com.daldara.zhibomodel.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches a row's child views in the row's tag.
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static View getView(View convertView, int id) {
        // The tag must be null or already such a SparseArray, or this cast fails. The first lookup
        // of an id runs findViewById; later lookups read the cache.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return child;
    }
}
