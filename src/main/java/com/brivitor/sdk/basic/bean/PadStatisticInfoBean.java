/*
 * Sorts cloud phones into six lists of strings: disabled, expired, faulty, newly bought,
 * maintenance and group entries. Each list starts as an empty ArrayList, so a freshly built bean
 * never returns null from a getter; passing null to a setter replaces the list, and the matching
 * getter then returns null.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PadStatisticInfoBean implements Serializable {
    public List<String> getDisablePadList() {
        return disablePadList;
    }

    public void setDisablePadList(List<String> disablePadList) {
        this.disablePadList = disablePadList;
    }

    public List<String> getExpirePadList() {
        return expirePadList;
    }

    public void setExpirePadList(List<String> expirePadList) {
        this.expirePadList = expirePadList;
    }

    public List<String> getFaultPadList() {
        return faultPadList;
    }

    public void setFaultPadList(List<String> faultPadList) {
        this.faultPadList = faultPadList;
    }

    public List<String> getMaintPadList() {
        return maintPadList;
    }

    public void setMaintPadList(List<String> maintPadList) {
        this.maintPadList = maintPadList;
    }

    public List<String> getPadGroupList() {
        return padGroupList;
    }

    public void setPadGroupList(List<String> padGroupList) {
        this.padGroupList = padGroupList;
    }

    public List<String> getNewbuyPadList() {
        return newbuyPadList;
    }

    public void setNewbuyPadList(List<String> newbuyPadList) {
        this.newbuyPadList = newbuyPadList;
    }

    /**
     * Getters return these list objects themselves and setters keep the caller's reference, so
     * adding to a returned list changes the bean, and a list passed to a setter stays shared with
     * the caller.
     */
    private List<String> disablePadList = new ArrayList<>();
    private List<String> expirePadList = new ArrayList<>();
    private List<String> faultPadList = new ArrayList<>();
    private List<String> newbuyPadList = new ArrayList<>();
    private List<String> maintPadList = new ArrayList<>();
    private List<String> padGroupList = new ArrayList<>();
}
