package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** Status of an upload-to-pad task (query-upload). */
public class QueryTaskBean implements Serializable {
    private String taskId;
    private int status;
    private String padCode;
    private String fileName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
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
