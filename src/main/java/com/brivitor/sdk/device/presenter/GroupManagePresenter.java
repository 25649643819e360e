/*
 * Abstract presenter over a plain MvpView. Groups are addressed by integer id, and deleteGroup
 * also receives the group's name along with the id.
 */
package com.brivitor.sdk.device.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.MvpView;

/** Groups of the user: list, pads of a group, add, rename, delete. */
public abstract class GroupManagePresenter extends AbsPresenter<MvpView> {

    public abstract void getGroupList();

    public abstract void getDeviceList(int groupId);

    public abstract void addGroup(String name);

    public abstract void changeGroupName(int groupId, String name);

    public abstract void deleteGroup(int groupId, String name);
}
