/*
 * A Parcelable pair of a day string and a sign-up flag, so it can be passed between Android
 * components. The Parcel constructor, reached through CREATOR, reads back exactly what
 * writeToParcel wrote, in the same order.
 */
package com.brivitor.sdk.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CalenderDayBean implements Parcelable {


    public CalenderDayBean() {
    }

    public CalenderDayBean(String day, boolean signUpStatue) {
        this.day = day;
        this.signUpStatue = signUpStatue;
    }

    /**
     * Must read day first and then the flag, matching writeToParcel. If the order differs, the
     * fields are misread.
     */
    protected CalenderDayBean(Parcel in) {
        day = in.readString();
        // The flag travels as one byte: any nonzero byte restores it as true.
        signUpStatue = in.readByte() != 0;
    }

    private String day;
    private boolean signUpStatue = false;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        // The boolean is written as byte 1 or 0 so the reader's nonzero test can restore it.
        dest.writeByte((byte) (signUpStatue ? 1 : 0));
    }

}
