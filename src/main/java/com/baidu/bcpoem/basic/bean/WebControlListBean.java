/*
 * Holds a web control code and its list of ControlInfoBean entries; it can be passed between
 * Android components as a Parcelable or serialized. writeToParcel writes the code and then the
 * list, and both the Parcel constructor and readFromParcel read them back in that same order.
 * Changing one order without the others mixes up the fields. CREATOR builds new instances from a
 * Parcel through the protected constructor.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ai web控件列表
 */
public class WebControlListBean implements Parcelable, Serializable {

    private String webControlCode;
    private List<ControlInfoBean> webControlInfoList;

    public String getWebControlCode() {
        return webControlCode;
    }

    public void setWebControlCode(String webControlCode) {
        this.webControlCode = webControlCode;
    }

    public List<ControlInfoBean> getWebControlInfoList() {
        return webControlInfoList;
    }

    public void setWebControlInfoList(List<ControlInfoBean> webControlInfoList) {
        this.webControlInfoList = webControlInfoList;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.webControlCode);
        dest.writeList(this.webControlInfoList);
    }

    public void readFromParcel(Parcel source) {
        this.webControlCode = source.readString();
        // A new list is created before readList fills it, so any earlier list is replaced rather
        // than appended to.
        this.webControlInfoList = new ArrayList<ControlInfoBean>();
        // Passing the ControlInfoBean class loader lets readList rebuild elements of that type.
        source.readList(this.webControlInfoList, ControlInfoBean.class.getClassLoader());
    }

    public WebControlListBean() {
    }

    protected WebControlListBean(Parcel in) {
        this.webControlCode = in.readString();
        this.webControlInfoList = new ArrayList<ControlInfoBean>();
        in.readList(this.webControlInfoList, ControlInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Parcelable.Creator<WebControlListBean> CREATOR = new Parcelable.Creator<WebControlListBean>() {
        @Override
        public WebControlListBean createFromParcel(Parcel source) {
            return new WebControlListBean(source);
        }

        @Override
        public WebControlListBean[] newArray(int size) {
            return new WebControlListBean[size];
        }
    };
}
