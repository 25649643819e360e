/*
 * Holds four integer screenshot settings: fullQuality, interval, pollInterval and scale. Each is a
 * public field with a matching getter and setter. Nothing here checks ranges, so a value of zero
 * is kept as is.
 */
package com.baidu.bcpoem.core.device.bean;

public class ScreenshotConfigBean {

  public int fullQuality;

  public int interval;

  public int pollInterval;

  public int scale;

  public int getFullQuality() {
    return fullQuality;
  }

  public int getInterval() {
    return interval;
  }

  public int getPollInterval() {
    return pollInterval;
  }

  public int getScale() {
    return scale;
  }

  public void setFullQuality(int fullQuality) {
    this.fullQuality = fullQuality;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  public void setPollInterval(int pollInterval) {
    this.pollInterval = pollInterval;
  }

  public void setScale(int scale) {
    this.scale = scale;
  }
}
