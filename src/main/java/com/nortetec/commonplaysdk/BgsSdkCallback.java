/*
 * Adds BgsSdk's init, connect and stop outcomes as required events, while the inherited session
 * events stay optional overrides.
 */
package com.nortetec.commonplaysdk;

import com.nortetec.coresdk.CoreSdkCallback;

/**
 * Events of {@link BgsSdk}: init, then the connection started by {@code startPhone}, then the
 * session events of {@link CoreSdkCallback}.
 */
public abstract class BgsSdkCallback extends CoreSdkCallback {
    public abstract void onInitSuccess();

    public abstract void onInitFail(int code, String msg);

    public abstract void onConnectSuccess();

    public abstract void onConnectFail(int code, String msg);

    public abstract void onStopped();
}
