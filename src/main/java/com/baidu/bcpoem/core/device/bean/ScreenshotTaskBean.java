/*
 * Tracks a screenshot task by pad code and task id, with a retry counter that starts at 0 and
 * changes only through its setter or the public field.
 */
package com.baidu.bcpoem.core.device.bean;

/**
 *<p>描述：截图任务ID实体</p>
 */
public class ScreenshotTaskBean {

  public String padCode;
  public String taskId;
  public int    retryNum = 0;

  public String getPadCode() {
    return padCode;
  }

  public int getRetryNum() {
    return retryNum;
  }

  public String getTaskId() {
    return taskId;
  }

  public void setPadCode(String padCode) {
    this.padCode = padCode;
  }

  public void setRetryNum(int retryNum) {
    this.retryNum = retryNum;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  @Override
  public String toString() {
    // In this text the pad code is labelled instanceCode.
    return "ScreenshotTaskBean{"
        +"instanceCode='"
        + padCode
        + "', taskId='"
        + taskId
        + '\''
        + ", retryNum="
        + retryNum
        + '}';
  }
}
