/*
 * Pairs an instance code with a task id as a serializable record; taskId is a primitive long, so
 * it reads 0 until set.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class TaskBeanDone implements Serializable {

    private String padCode;
    private long taskId;

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
