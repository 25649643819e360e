/*
 * Serializable snapshot of one upload-to-pad task: its id, a numeric status code, the target pad
 * and the file name.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** Status of an upload-to-pad task (user/file/query-upload). */
public class QueryTaskBean implements Serializable {
    private long taskId;
    /**
     * Raw integer with no constants defined here; 0 also means the status was never set.
     */
    private int status;
    private String padCode;
    private String fileName;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
