/*
 * A plain holder for the three report fields, with no checks.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/** Daily report state: day, the random hour it is sent at, whether it was sent. */
public class DataCollectionBean implements Serializable {

    private String day;
    /**
     * There is no range check here, so any limit on the hour must be kept by the code that sets
     * it.
     */
    private int random_hour;
    /**
     * false until set.
     */
    private boolean request;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getRandom_hour() {
        return random_hour;
    }

    public void setRandom_hour(int random_hour) {
        this.random_hour = random_hour;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }
}
