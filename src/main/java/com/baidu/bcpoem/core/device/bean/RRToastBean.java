/*
 * Carries the fields of one toast request from the cloud phone, and being Serializable it can
 * travel in a Bundle or Intent extra. Every field stays zero or null until a setter or a
 * deserializer fills it, so whoever shows the toast must handle a null text or a zero showTime.
 */
package com.baidu.bcpoem.core.device.bean;

import java.io.Serializable;

/** A toast the cloud phone asks to show over the stream (rr-script transparent message): text, rotation, relative position and seconds. */
public class RRToastBean implements Serializable {
    private String text;
    private int orientation;
    private float x;
    private float y;
    private int showTime;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
