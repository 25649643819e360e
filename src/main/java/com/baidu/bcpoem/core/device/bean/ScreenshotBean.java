/*
 * Holds one screenshot result for a pad: pad code, image url, task id and status, screen
 * frequency, and a retry counter that starts at 0.
 */
package com.baidu.bcpoem.core.device.bean;

import com.google.gson.annotations.SerializedName;

/**
 *<p>描述：设备截图返回参数</p>
 */
public class ScreenshotBean {

  public String padCode;

  /**
   * Gson fills url from either the url or the screenshotImgUrl JSON key, so both response shapes
   * map to this one field. When serializing, Gson writes it as url.
   */
  @SerializedName(value = "url", alternate = "screenshotImgUrl")
  public String          url;
  public String          taskId;
  public int             taskStatus;
  public int             screenFrequency;

  public String getPadCode() {
    return padCode;
  }

  public int getScreenFrequency() {
    return screenFrequency;
  }

  public String getTaskId() {
    return taskId;
  }

  public int getTaskStatus() {
    return taskStatus;
  }

  public String getUrl() {
    return url;
  }

  public void setPadCode(String padCode) {
    this.padCode = padCode;
  }

  public void setScreenFrequency(int screenFrequency) {
    this.screenFrequency = screenFrequency;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setTaskStatus(int taskStatus) {
    this.taskStatus = taskStatus;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int retryNum = 0;

  public int getRetryNum() {
    return retryNum;
  }

  public void setRetryNum(int retryNum) {
    this.retryNum = retryNum;
  }
}
