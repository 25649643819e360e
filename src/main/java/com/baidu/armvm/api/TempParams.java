/*
 * Fields are public and set directly. release clears only the object fields, so the ints and
 * booleans, defaultRotation included, keep their values for the next use.
 */
package com.baidu.armvm.api;

import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.AVEncodeParamsBean;

/** Settings made before the WebRTC player exists, handed to it when it is made. */
public class TempParams {
    public int forceUseEncodeType;
    public boolean useSdkCollVideo;
    public boolean useSdkCollAudio;
    public int defaultRotation = 1;
    public int autoControlVideoQuality;
    public AVEncodeParamsBean avEncodeParamsBean;
    public SWPlayInfo.VideoLevel videoLevel;
    public SWPlayInfo.VideoLevel[] videoLevels;

    public void release() {
        avEncodeParamsBean = null;
        videoLevel = null;
        videoLevels = null;
    }
}
