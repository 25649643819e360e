/*
 * Recycler adapter for the group list of SelectGroupActivity. Each row item is built from the
 * activity together with its pageState and selectGroupId.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.device.activity.SelectGroupActivity;

import java.util.List;

/** The groups of the group picking screen (move mode or select mode, as the screen was opened). */
public class GroupAdapter extends BaseRvAdapter<GroupBean> {
    private final SelectGroupActivity activity;

    public GroupAdapter(SelectGroupActivity activity, List<GroupBean> groups) {
        super(groups);
        this.activity = activity;
    }

    @Override
    public AdapterItem<GroupBean> onCreateItem(int viewType) {
        // pageState and selectGroupId are read at the moment each item is created, not when the
        // adapter is built.
        return new PadMoveGroupItem(activity, activity.pageState, activity.selectGroupId);
    }
}
