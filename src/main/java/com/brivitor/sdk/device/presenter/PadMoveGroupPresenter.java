/*
 * Abstract presenter for PadMoveGroupView: it lists groups, then moves the pads given as one
 * userPadIds string into a GroupBean.
 */
package com.brivitor.sdk.device.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.device.view.PadMoveGroupView;

public abstract class PadMoveGroupPresenter extends AbsPresenter<PadMoveGroupView> {

    public abstract void getGroupList();

    public abstract void movePadToGroup(String userPadIds, GroupBean groupBean);
}
