/*
 * Describes one share token: the token string and image url, start and end times stored as longs,
 * integer pause and share status flags, and the user and user pad ids. All eight fields are public
 * with plain getters and setters, and none of them is checked.
 */
package com.baidu.bcpoem.core.device.bean;

public class ShareTokenBean {

    /**
     * endTime and startTime are plain longs with no unit or ordering enforced here, so nothing
     * stops endTime from being earlier than startTime.
     */
    public long endTime;
    public int isPause;
    public String shareImageUrl;
    public int shareStatus;
    public String shareToken;
    public long startTime;
    public int userId;
    public int userPadId;

    public long getEndTime() {
        return endTime;
    }

    public int getIsPause() {
        return isPause;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public String getShareToken() {
        return shareToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserPadId() {
        return userPadId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPadId(int userPadId) {
        this.userPadId = userPadId;
    }
}
