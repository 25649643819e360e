/*
 * The contract of the group management screen: read the groups and a group's pads, then change
 * groups by adding, renaming or deleting.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.basic.bean.GroupBean;

/** Group management: list, a group's pads, add, rename, delete. */
public interface PadGroupPresenter {
    void loadGroups();

    void loadGroupPads(GroupBean group);

    void addGroup(String groupName);

    void renameGroup(GroupBean group, String newName);

    void deleteGroup(GroupBean group, String groupName);
}
