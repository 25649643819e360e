/*
 * Pairs a grade name with an integer count, exposed both as public fields and through getters and
 * setters; the class is Serializable.
 */
package com.baidu.bcpoem.core.device.bean;

import java.io.Serializable;

public class PadGradeCountBean implements Serializable {

    public int count;

    public String gradeName;

    public int getCount() {
        return count;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

}
