/*
 * load ignores every argument but the listener and downloads nothing.
 */
package com.nortetec.base.loader;

import android.app.Application;

import com.nortetec.base.PlayInitListener;

/**
 * Stand-in for the download of the native libraries (no download service here): it answers
 * 10005, as a load that found no library.
 */
public class SoLoader {
    public void load(String appKey, String appId, String secretKey, Boolean using64Bits, boolean force, int retry,
                     Application application, PlayInitListener listener) {
        if (listener != null) {
            listener.initCallBack(10005, "errCode: -13, info: no so download service");
        }
    }

    public void release() {}
}
