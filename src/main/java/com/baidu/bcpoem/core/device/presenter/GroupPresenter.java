/*
 * Two steps for the picking screen: fetch the groups, then move the chosen pads into one of them.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;

import java.util.List;

/** The groups to pick from, and moving pads into one. */
public interface GroupPresenter {
    void getGroupList();

    void movePadToGroup(List<GroupPadDetailBean> pads, GroupBean group);
}
