/*
 * Picking takes two calls: the groups first, filtered by grade, then one group's pads, filtered by
 * type, by grade and by whether free pads count.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.basic.bean.GroupBean;

/** Groups and their pads for picking pads (padType ALL or ANDROID; includeFree "true"/"false"). */
public interface SelectPadPresenter {
    void loadGroups(String padType, String padGrade, String includeFree);

    void loadGroupPads(GroupBean group, String padType, String padGrade, String includeFree);
}
