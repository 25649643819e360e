/*
 * Carries device update data: pad info, reminder settings, timing values, and the control and
 * video lists. Its one derived method, getOemControlBean, builds a new ControlBean from the
 * control list, several pad fields, and the session and user id read from the DataManager
 * singleton. Because of that, padInfo and controlList must be set before that call.
 */
package com.baidu.bcpoem.core.device.bean;

import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.ControlListBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.bean.VideoBean;
import com.baidu.bcpoem.basic.data.DataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *<p>描述：设备消息传递实体</p>
 */
public class DeviceUpdateBean implements Serializable {

  public long                   mountTime;
  public PadBean               padInfo;
  public String                remindMessage;
  public String                remindSwitch;
  public boolean               appUpdateRemind;
  public int                   timeInterval;
  public long                  timeStamp;
  /**
   * Both lists start empty, so the getters of a freshly built bean never return null; only the
   * setters can replace them with null.
   */
  public List<ControlListBean> controlList = new ArrayList<>();
  public List<VideoBean>        videoList   = new ArrayList<>();

  public List<ControlListBean> getControlList() {
    return controlList;
  }

  public long getMountTime() {
    return mountTime;
  }

  /**
   * Returns null unless controlList is non-null and non-empty and padInfo is set; for example, an
   * empty list with a pad set gives null. Otherwise a new ControlBean is built on each call from
   * the current list, pad fields and DataManager values, so it reflects the state at the time of
   * the call.
   */
  public ControlBean getOemControlBean() {
    if (controlList != null && controlList.size() != 0 && getPadInfo() != null) {
      ControlBean controlBean = new ControlBean();
      controlBean.setControlList(getControlList());
      controlBean.setControlCode(getPadInfo().getControlCode());
      controlBean.setPadCode(getPadInfo().getInstanceCode());
      // The session and user id come from the global DataManager at call time, not from this bean.
      controlBean.setSessionId(DataManager.instance().getSessionId());
      controlBean.setUserId(DataManager.instance().getUserId());
      controlBean.setUnionType(getPadInfo().getUnionType());
      controlBean.setUserPadId(getPadInfo().getUserPadId());
      return controlBean;
    } else {
      return null;
    }
  }

  public PadBean getPadInfo() {
    return padInfo;
  }

  public String getRemindMessage() {
    return remindMessage;
  }

  public boolean isAppUpdateRemind() {
    return appUpdateRemind;
  }

  public String getRemindSwitch() {
    return remindSwitch;
  }

  public int getTimeInterval() {
    return timeInterval;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public List<VideoBean> getVideoList() {
    return videoList;
  }

  public void setAppUpdateRemind(boolean appUpdateRemind) {
    this.appUpdateRemind = appUpdateRemind;
  }

  public void setControlList(List<ControlListBean> controlList) {
    this.controlList = controlList;
  }

  public void setMountTime(long mountTime) {
    this.mountTime = mountTime;
  }

  public void setPadInfo(PadBean padInfo) {
    this.padInfo = padInfo;
  }

  public void setRemindMessage(String remindMessage) {
    this.remindMessage = remindMessage;
  }

  public void setRemindSwitch(String remindSwitch) {
    this.remindSwitch = remindSwitch;
  }

  public void setTimeInterval(int timeInterval) {
    this.timeInterval = timeInterval;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public void setVideoList(List<VideoBean> videoList) {
    this.videoList = videoList;
  }

}
