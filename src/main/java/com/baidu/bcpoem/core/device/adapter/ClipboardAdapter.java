/*
 * Recycler adapter over clipboard entities. Every row, whatever its view type, is a new
 * ClipDataItem given the one callback passed here, so every row's actions reach the same host.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;

import java.util.List;

/** The clipboard entries of the in-play clipboard dialog. */
public class ClipboardAdapter extends BaseRvAdapter<ClipboardEntity> {
    private final ClipDataItem.ClipItemCallback callback;

    public ClipboardAdapter(ClipDataItem.ClipItemCallback callback, List<ClipboardEntity> data) {
        super(data);
        this.callback = callback;
    }

    @Override
    public AdapterItem<ClipboardEntity> onCreateItem(int viewType) {
        return new ClipDataItem(callback);
    }
}
