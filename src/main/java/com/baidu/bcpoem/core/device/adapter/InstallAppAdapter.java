/*
 * Recycler adapter for apps to install. Every row is an UpdateAppRemindItem built with false as
 * its second argument and the shared select listener; NeedUpdateAppAdapter builds the same item
 * with true.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.core.device.bean.UpdateAppInfoBean;

import java.util.List;

/** Apps the pad should install (shown without a selection box). */
public class InstallAppAdapter extends BaseRvAdapter<UpdateAppInfoBean> {
    private final UpdateAppRemindItem.UpdateAppSelectListener listener;

    public InstallAppAdapter(UpdateAppRemindItem.UpdateAppSelectListener listener, List<UpdateAppInfoBean> data) {
        super(data);
        this.listener = listener;
    }

    @Override
    public AdapterItem<UpdateAppInfoBean> onCreateItem(int viewType) {
        return new UpdateAppRemindItem(listener, false);
    }
}
