/*
 * One-field serializable holder with a plain getter and setter; the key stays null until it is
 * set.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** Answer of check-bos: the object key when the file is already stored. */
public class CheckBosFileBean implements Serializable {
    private String bosFilePath;

    public String getBosFilePath() {
        return bosFilePath;
    }

    public void setBosFilePath(String bosFilePath) {
        this.bosFilePath = bosFilePath;
    }
}
