/*
 * Sorts instance identifiers into lists by category (disabled, expired, faulty, newly bought,
 * under maintenance and all grouped) as mapped by Gson from JSON. Each list starts empty rather
 * than null, so a new object can be merged into at once. addPadStatisticInfoBean appends another
 * object's lists onto this one, so several partial results can be summed into one accumulator.
 */
package com.baidu.bcpoem.basic.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PadStatisticInfoBean implements Serializable {

    //禁止使用实例
    private List<String> disablePadList = new ArrayList<>();
    //到期实例
    @SerializedName(alternate = {"expirePadList"}, value = "expireInstances")
    private List<String> expireInstances = new ArrayList<>();
    //故障实例
    @SerializedName(alternate = {"faultPadList"}, value = "faultInstances")
    private List<String> faultInstances = new ArrayList<>();
    //新购实例
    @SerializedName(alternate = {"newbuyPadList"}, value = "newInstances")
    private List<String> newInstances = new ArrayList<>();
    //运维中
    @SerializedName(alternate = {"maintPadList"}, value = "maintInstances")
    private List<String> maintInstances = new ArrayList<>();
    //所有分组实例
    @SerializedName(alternate = {"padGroupList"}, value = "totalInstances")
    private List<String> totalInstances = new ArrayList<>();

    /**
     * Appends without removing duplicates, and a null argument is ignored. Example: merging a list
     * [a] into a list [a, b] gives [a, b, a].
     */
    public void addPadStatisticInfoBean(PadStatisticInfoBean padStatisticInfoBean) {
        if (padStatisticInfoBean != null) {
            disablePadList.addAll(padStatisticInfoBean.getDisablePadList());
            expireInstances.addAll(padStatisticInfoBean.getExpireInstances());
            faultInstances.addAll(padStatisticInfoBean.getFaultInstances());
            newInstances.addAll(padStatisticInfoBean.getNewInstances());
            maintInstances.addAll(padStatisticInfoBean.getMaintInstances());
            totalInstances.addAll(padStatisticInfoBean.getTotalInstances());
        }
    }

    public List<String> getDisablePadList() {
        return disablePadList;
    }

    /**
     * Stores the given list itself, so later merges append into the caller's list object.
     */
    public void setDisablePadList(List<String> disablePadList) {
        this.disablePadList = disablePadList;
    }

    public List<String> getExpireInstances() {
        return expireInstances;
    }

    public void setExpireInstances(List<String> expireInstances) {
        this.expireInstances = expireInstances;
    }

    public List<String> getFaultInstances() {
        return faultInstances;
    }

    public void setFaultInstances(List<String> faultInstances) {
        this.faultInstances = faultInstances;
    }

    public List<String> getMaintInstances() {
        return maintInstances;
    }

    public void setMaintInstances(List<String> maintInstances) {
        this.maintInstances = maintInstances;
    }

    public List<String> getTotalInstances() {
        return totalInstances;
    }

    public void setTotalInstances(List<String> totalInstances) {
        this.totalInstances = totalInstances;
    }

    public List<String> getNewInstances() {
        return newInstances;
    }

    public void setNewInstances(List<String> newInstances) {
        this.newInstances = newInstances;
    }
}
