package com.brivitor.sdk.device.view;

import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.basic.bean.GroupBean;

import java.util.List;

/** Moving pads into a group. */
public interface PadMoveGroupView extends MvpView {

    void getGroupListSuccess(List<GroupBean> groupBeanList);

    void getGroupListError(String errorMsg);

    void movePadToGroupSuccess(GroupBean groupBean);

    void movePadToGroupFail(String errorMsg);
}
