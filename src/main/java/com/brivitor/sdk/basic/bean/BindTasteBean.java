/*
 * A plain holder for three taste-application fields, an info string and two int codes, with
 * getters and setters and no other logic.
 */
package com.brivitor.sdk.basic.bean;

public class BindTasteBean {
    private String applyTasteInfo;
    /**
     * Both int fields hold raw codes; this class defines no meanings for them and checks no
     * ranges.
     */
    private int applyTasteStatus;
    private int isApplyTaste;

    public String getApplyTasteInfo() {
        return applyTasteInfo;
    }

    public void setApplyTasteInfo(String applyTasteInfo) {
        this.applyTasteInfo = applyTasteInfo;
    }

    public int getApplyTasteStatus() {
        return applyTasteStatus;
    }

    public void setApplyTasteStatus(int applyTasteStatus) {
        this.applyTasteStatus = applyTasteStatus;
    }

    public int getIsApplyTaste() {
        return isApplyTaste;
    }

    public void setIsApplyTaste(int isApplyTaste) {
        this.isApplyTaste = isApplyTaste;
    }
}
