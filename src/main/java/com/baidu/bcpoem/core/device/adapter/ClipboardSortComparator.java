/*
 * Sorts entries by create time in descending order, because b is compared with a. For example, a
 * time of 200 sorts before 100, and equal times compare as 0.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;

import java.util.Comparator;

/** Clipboard entries newest first. */
public class ClipboardSortComparator implements Comparator<ClipboardEntity> {
    public ClipboardSortComparator(ClipDataItem.ClipItemCallback host) {
    }

    @Override
    public int compare(ClipboardEntity a, ClipboardEntity b) {
        return Long.compare(b.getCreate_time(), a.getCreate_time());
    }
}
