/*
 * Recycler adapter for apps that have an update. Rows are UpdateAppRemindItem built with true
 * where InstallAppAdapter passes false, and every row reports to the one select listener given
 * here.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.core.device.bean.UpdateAppInfoBean;

import java.util.List;

/** Apps on the pad with a newer version: each can be selected for update. */
public class NeedUpdateAppAdapter extends BaseRvAdapter<UpdateAppInfoBean> {
    private final UpdateAppRemindItem.UpdateAppSelectListener listener;

    public NeedUpdateAppAdapter(UpdateAppRemindItem.UpdateAppSelectListener listener, List<UpdateAppInfoBean> data) {
        super(data);
        this.listener = listener;
    }

    @Override
    public AdapterItem<UpdateAppInfoBean> onCreateItem(int viewType) {
        return new UpdateAppRemindItem(listener, true);
    }
}
