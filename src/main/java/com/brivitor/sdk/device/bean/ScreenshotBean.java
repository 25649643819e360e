/*
 * Holds a cloud machine screenshot's image URL, the pad code it belongs to and an int frequency.
 * It does not implement Serializable, unlike BatchOpResultBean and the other Serializable beans
 * here, so it cannot go through Java serialization as it is.
 */
package com.brivitor.sdk.device.bean;

/**
 * 功   能：云机截图bean
 */

public class ScreenshotBean {


    private int screenFrequency;
    private String screenshotImgUrl;
    private String padCode;

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public int getScreenFrequency() {
        return screenFrequency;
    }

    public void setScreenFrequency(int screenFrequency) {
        this.screenFrequency = screenFrequency;
    }

    public String getScreenshotImgUrl() {
        return screenshotImgUrl;
    }

    public void setScreenshotImgUrl(String screenshotImgUrl) {
        this.screenshotImgUrl = screenshotImgUrl;
    }
}
