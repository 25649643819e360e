/*
 * Live-room description passed whole as the liveDesc intent extra, hence Serializable with a fixed
 * serialVersionUID. Yes/no flags such as isFocused and isLiving are ints.
 */
package com.daldara.zhibomodel.models;

import java.io.Serializable;

/**
 * 直播间信息 (live-room)
 */
public class DaldaRaLiveDesc implements Serializable {
    private static final long serialVersionUID = 1L;
    public String roomUrl;
    public String roomIconUrl;
    public int screenType;
    public int roomWatchingNum;
    public String anchorNickname;
    public int anchorFansNum;
    public int anchorFocusNum;
    public int isFocused;
    public int isAnchor;
    public int isLiving;
    public String roomId;
    public String liveHint;
    public String live_public;
}
