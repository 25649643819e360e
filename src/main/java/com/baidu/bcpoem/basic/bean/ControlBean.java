/*
 * Describes one controllable pad session: codes, pad type, session and user ids, status, two
 * nested lists and a union type. It implements both Parcelable and Serializable. For Parcel use,
 * writeToParcel, the Parcel constructor and readFromParcel must keep one field order, and CREATOR
 * builds instances through the constructor. getUserPadId returns padCode or userPadId depending on
 * unionType.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ControlBean implements Parcelable, Serializable {
  private String controlCode;
  private String padCode;
  private String padType;
  private String sessionId;
  private String userId;
  private int padStatus;
  private List<ControlListBean> controlList;
  private List<WebControlListBean> webControlList;

  public int getUnionType() {
    return unionType;
  }

  public void setUnionType(int unionType) {
    this.unionType = unionType;
  }

  /**
   * 0 makes getUserPadId return padCode; any other value makes it return the userPadId field.
   */
  private int unionType;

  public String getControlCode() {
    return controlCode;
  }

  public void setControlCode(String controlCode) {
    this.controlCode = controlCode;
  }

  public String getPadCode() {
    return padCode;
  }

  public void setPadCode(String padCode) {
    this.padCode = padCode;
  }

  public String getPadType() {
    return padType;
  }

  public void setPadType(String padType) {
    this.padType = padType;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public int getPadStatus() {
    return padStatus;
  }

  public void setPadStatus(int padStatus) {
    this.padStatus = padStatus;
  }

  public List<ControlListBean> getControlList() {
    return controlList;
  }

  public void setControlList(List<ControlListBean> controlList) {
    this.controlList = controlList;
  }

  public List<WebControlListBean> getWebControlList() {
    return webControlList;
  }

  public void setWebControlList(List<WebControlListBean> webControlList) {
    this.webControlList = webControlList;
  }

  private String userPadId;

  /**
   * With unionType 0, padCode "A" and userPadId "B", this returns "A". With unionType 1 it returns
   * "B", or null if userPadId was never set.
   */
  public String getUserPadId() {
    return unionType == 0 ? padCode : userPadId;
  }

  public void setUserPadId(String userPadId) {
    this.userPadId = userPadId;
  }

  @Override
  public String toString() {
    // Prints the nested lists through their own toString; userPadId and unionType are not
    // included.
    return "ControlBean{" +
            "controlCode='" + controlCode + '\'' +
            ", padCode='" + padCode + '\'' +
            ", padType='" + padType + '\'' +
            ", sessionId='" + sessionId + '\'' +
            ", userId=" + userId +
            ", padStatus=" + padStatus +
            ", controlList=" + controlList +
            ", webControlList=" + webControlList +
            '}';
  }

  @Override
  public int describeContents() {
    // 0, since no file descriptors are written.
    return 0;
  }

  /**
   * Writes the raw userPadId field, not getUserPadId(), so the unionType rule is applied again
   * after reading and is not stored in the parcel. The order is controlCode, padCode, userPadId,
   * padType, sessionId, userId, padStatus, the two typed lists and then unionType. A new field
   * must go in at the same position in both readers.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.controlCode);
    dest.writeString(this.padCode);
    dest.writeString(this.userPadId);
    dest.writeString(this.padType);
    dest.writeString(this.sessionId);
    dest.writeString(this.userId);
    dest.writeInt(this.padStatus);
    // A null list is written as a -1 marker and createTypedArrayList reads it back as null, so
    // null lists round-trip as null.
    dest.writeTypedList(this.controlList);
    dest.writeTypedList(this.webControlList);
    // Written last, so both readers must read it last.
    dest.writeInt(unionType);
  }

  public ControlBean() {
  }

  /**
   * Refills an existing instance with the same steps as the Parcel constructor; both must match
   * writeToParcel exactly.
   */
  public void readFromParcel(Parcel source) {
    this.controlCode = source.readString();
    this.padCode = source.readString();
    this.userPadId = source.readString();
    this.padType = source.readString();
    this.sessionId = source.readString();
    this.userId = source.readString();
    this.padStatus = source.readInt();
    this.controlList = source.createTypedArrayList(ControlListBean.CREATOR);
    this.webControlList = source.createTypedArrayList(WebControlListBean.CREATOR);
    this.unionType = source.readInt();
  }

  /**
   * Mirrors readFromParcel; an edit to one must be copied to the other.
   */
  protected ControlBean(Parcel in) {
    this.controlCode = in.readString();
    this.padCode = in.readString();
    this.userPadId = in.readString();
    this.padType = in.readString();
    this.sessionId = in.readString();
    this.userId = in.readString();
    this.padStatus = in.readInt();
    this.controlList = in.createTypedArrayList(ControlListBean.CREATOR);
    this.webControlList = in.createTypedArrayList(WebControlListBean.CREATOR);
    this.unionType = in.readInt();
  }

  public static final Parcelable.Creator<ControlBean> CREATOR = new Parcelable.Creator<ControlBean>() {
    @Override
    public ControlBean createFromParcel(Parcel source) {
      return new ControlBean(source);
    }

    @Override
    public ControlBean[] newArray(int size) {
      return new ControlBean[size];
    }
  };
}
