/*
 * Holds a file track string with a long expiry time; no unit or clock is defined here, and
 * expireTime is 0 until set.
 */
package com.baidu.bcpoem.basic.bean;

public class UploadFtpFileBean {
    private String fileTrack;
    private long expireTime;

    public String getFileTrack() {
        return fileTrack;
    }

    public void setFileTrack(String fileTrack) {
        this.fileTrack = fileTrack;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
