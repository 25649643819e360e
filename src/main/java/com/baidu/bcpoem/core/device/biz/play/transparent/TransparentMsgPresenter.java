/*
 * Tracks whether the pad's assistant state is being queried, and forwards messages to the pad
 * through the SDK manager held by the host's player controller. onPlayerConnected sets the flag
 * and asks the host to send the query. stopQuery and release both just clear the flag.
 */
package com.baidu.bcpoem.core.device.biz.play.transparent;

import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

/**
 * Messages passed through the player to the pad (e.g. the assistant script's state). Once the
 * player is connected the pad is asked for that state; play stop ends the asking.
 */
public class TransparentMsgPresenter extends PlayBizPresenter {
    public boolean querying;

    public void onPlayerConnected() {
        // The flag is set even when the host is no longer alive, so it reads true until stopQuery
        // or release runs.
        querying = true;
        if (alive()) {
            host().queryRRAssistState();
        }
    }

    /** Sends one message: its type, its text and the service on the pad that takes it. */
    public void onTransparentMsgReq(int cmd, String key, String data) {
        // With no host there is no manager, and the message is dropped without any error.
        PlayMCISdkManagerV2 sdkManager = mHostFragment == null ? null : mHostFragment.playerController.sdkManager;
        if (sdkManager != null) {
            sdkManager.sendTransparentMsgReq(cmd, data, key);
        }
    }

    public void stopQuery() {
        querying = false;
    }

    public void release() {
        querying = false;
    }
}
