/*
 * Pairs a day string with a signed-up flag and makes the pair Parcelable, so it can travel in an
 * Intent or a Bundle. writeToParcel writes day and then the flag as one byte. CREATOR hands the
 * Parcel to the protected constructor, which reads the two values back in that same order.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CalenderDayBean implements Parcelable {
    private String day;
    private boolean signUpStatue;

    public CalenderDayBean() {

    }

    public CalenderDayBean(String day, boolean signUpStatue) {
        this.day = day;
        this.signUpStatue = signUpStatue;
    }

    /**
     * Must read in exactly the order writeToParcel writes, day first and then the flag byte, or
     * the values shift.
     */
    protected CalenderDayBean(Parcel in) {
        day = in.readString();
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        signUpStatue = in.readByte() != 0;
    }

    public static final Creator<CalenderDayBean> CREATOR = new Creator<CalenderDayBean>() {
        @Override
        public CalenderDayBean createFromParcel(Parcel in) {
            return new CalenderDayBean(in);
        }

        @Override
        public CalenderDayBean[] newArray(int size) {
            return new CalenderDayBean[size];
        }
    };

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSignUpStatue() {
        return signUpStatue;
    }

    public void setSignUpStatue(boolean signUpStatue) {
        this.signUpStatue = signUpStatue;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeByte((byte) (signUpStatue ? 1 : 0));
    }
}
