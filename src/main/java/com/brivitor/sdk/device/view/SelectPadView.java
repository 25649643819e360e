package com.brivitor.sdk.device.view;

import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;

import java.util.List;

/** Choosing pads by group. */
public interface SelectPadView extends MvpView {

    void getGroupSuccess(List<GroupBean> groupBeans);

    void getGroupFault(String msg);

    void getPadsSuccess(List<GroupPadDetailBean> padDetailBeans, int groupId);

    void getPadsFault(String msg);
}
