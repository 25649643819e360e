/*
 * Name/URL pair that can travel both as a Parcelable, in Android intents and bundles, and as a
 * Serializable. The parcel constructor reads the two strings in the same order that writeToParcel
 * writes them, and CREATOR connects the two for the framework.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** An icon of a pad grade, named by its use (instance_grade_icon1 small, icon3 renew selection …). */
public class PadGradeIconBean implements Parcelable, Serializable {
    private String name;
    private String url;

    public PadGradeIconBean() {
    }

    /**
     * Must read name and then url, matching writeToParcel; swapping the order on either side
     * silently swaps the two values.
     */
    protected PadGradeIconBean(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<PadGradeIconBean> CREATOR = new Creator<PadGradeIconBean>() {
        @Override
        public PadGradeIconBean createFromParcel(Parcel in) {
            return new PadGradeIconBean(in);
        }

        @Override
        public PadGradeIconBean[] newArray(int size) {
            return new PadGradeIconBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Writes no file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }
}
