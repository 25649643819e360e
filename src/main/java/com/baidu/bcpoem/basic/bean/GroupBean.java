/*
 * Represents a phone group with a name, id and phone count, and can merge two groups into one
 * combined entry. set39Group and unionGroup rewrite the id fields and counts in place. Equality
 * and hashing use only groupName, so two beans with the same name are equal even when their ids or
 * counts differ.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * @ClassName GroupBean.java
 * @Description 云手机分组
 */
public class GroupBean implements Serializable {
    private String groupName;//39 名字
    private long padCount;//云手机数量
    private long groupId;//分组id
    private long groupSjId;//三界id
    private long conditionsInstanceCount;//条件分组的云手机数量
    private int unionType;  //0:普通分组  1:39  2:三界

    public GroupBean(String groupName, long padCount, long groupId) {
        this.groupName = groupName;
        this.padCount = padCount;
        this.groupId = groupId;
    }

    public GroupBean(String groupName, long padCount, long groupId, long groupSjId, int unionType) {
        this.groupName = groupName;
        this.padCount = padCount;
        this.groupId = groupId;
        this.unionType = unionType;
        this.groupSjId = groupSjId;
    }

    /**
     * Keeps this group's name but takes the other group's id, moves the old id into groupSjId and
     * sets unionType to 2. Example: this group has id 5 and 3 phones; the other has id 9, 4 phones
     * and conditionsInstanceCount 2. The result is groupId 9, groupSjId 5, padCount 7 and
     * conditionsInstanceCount 5. conditionsInstanceCount must be computed before padCount changes,
     * or the other group's 4 phones would be added to it as well.
     */
    public void unionGroup(GroupBean other) {
        if (other == null) return;
        groupSjId = groupId;
        conditionsInstanceCount = padCount + other.conditionsInstanceCount;
        padCount = padCount + other.padCount;
        groupId = other.groupId;
        unionType = 2;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getPadCount() {
        return padCount;
    }

    public void setPadCount(long padCount) {
        this.padCount = padCount;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getConditionsInstanceCount() {
        return conditionsInstanceCount;
    }

    public void setConditionsInstanceCount(long conditionsInstanceCount) {
        this.conditionsInstanceCount = conditionsInstanceCount;
    }

    public int getUnionType() {
        return unionType;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    /**
     * Sets type 1 and copies the group's own id and count into groupSjId and
     * conditionsInstanceCount, leaving groupId and padCount unchanged.
     */
    public void set39Group() {
        this.unionType = 1; //39标志
        groupSjId = groupId;
        conditionsInstanceCount = padCount;
    }

    public long getGroupSjId() {
        return groupSjId;
    }

    public void setGroupSjId(long groupSjId) {
        this.groupSjId = groupSjId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupBean sgBean = (GroupBean) o;
        return groupName.equals(sgBean.groupName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupName);
    }
}
