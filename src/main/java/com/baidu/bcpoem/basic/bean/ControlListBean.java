/*
 * Holds a control code and the list of permission entries tied to it, passed between Android
 * components either as a Parcel or through Java serialization. writeToParcel writes the code first
 * and then the list, and both the Parcel constructor (reached through CREATOR) and readFromParcel
 * read them back in that same order. Any new field must therefore go at the same position in all
 * three.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ControlListBean implements Parcelable, Serializable {

    private String controlCode;//操控码
    private List<ControlInfoBean> controlInfoList;//操控码权限信息

    /**
     * 操控码
     *
     * @return
     */
    public String getControlCode() {
        return controlCode;
    }

    /**
     * 操控码
     *
     * @param controlCode
     */
    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    /**
     * 操控码权限信息
     *
     * @return
     */
    public List<ControlInfoBean> getControlInfoList() {
        return controlInfoList;
    }

    /**
     * 操控码权限信息
     *
     * @param controlInfoList
     */
    public void setControlInfoList(List<ControlInfoBean> controlInfoList) {
        this.controlInfoList = controlInfoList;
    }

    public ControlListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlCode);
        dest.writeList(this.controlInfoList);
    }

    /**
     * Refills an existing instance instead of building a new one. It starts from a fresh
     * ArrayList, so entries held before the call are dropped rather than merged.
     */
    public void readFromParcel(Parcel source) {
        this.controlCode = source.readString();
        this.controlInfoList = new ArrayList<ControlInfoBean>();
        // ControlInfoBean's class loader is passed so Parcel can recreate the list elements as
        // that type.
        source.readList(this.controlInfoList, ControlInfoBean.class.getClassLoader());
    }

    protected ControlListBean(Parcel in) {
        this.controlCode = in.readString();
        this.controlInfoList = new ArrayList<ControlInfoBean>();
        in.readList(this.controlInfoList, ControlInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ControlListBean> CREATOR = new Parcelable.Creator<ControlListBean>() {
        @Override
        public ControlListBean createFromParcel(Parcel source) {
            return new ControlListBean(source);
        }

        @Override
        public ControlListBean[] newArray(int size) {
            return new ControlListBean[size];
        }
    };
}
