/*
 * Pairs a pad grade number with its display name and the icon list for that grade, as plain fields
 * with getters and setters.
 */
package com.baidu.bcpoem.core.transaction.bean;

import com.baidu.bcpoem.basic.bean.PadGradeIconBean;

import java.util.List;

public class PadGradeBean {
    /**
     * 电脑挡位名称
     */
    public String gradeName;
    /**
     * 电脑挡位
     */
    public int padGrade;

    public List<PadGradeIconBean> icons;

    public String getGradeName() {
        return gradeName;
    }

    /**
     * Returns the stored list reference, which is null if no icons were set.
     */
    public List<PadGradeIconBean> getIcons() {
        return icons;
    }

    public int getPadGrade() {
        return padGrade;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setIcons(List<PadGradeIconBean> icons) {
        this.icons = icons;
    }

    public void setPadGrade(int padGrade) {
        this.padGrade = padGrade;
    }
}
