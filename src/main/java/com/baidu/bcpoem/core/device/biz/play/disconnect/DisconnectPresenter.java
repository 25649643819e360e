/*
 * Stops play on the play screen when it is called and shows the drop-menu tip view.
 */
package com.baidu.bcpoem.core.device.biz.play.disconnect;

import android.view.View;

import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;

/** No input for too long: play stops and the "continue" tip asks the user to go on. */
public class DisconnectPresenter extends PlayBizPresenter {
    public void showDisconnectDialog() {
        if (!alive()) {
            return;
        }
        // Play stops before the tip shows; nothing happens once the screen is gone.
        host().stopPlay(false);
        if (host().mDropMenuTip != null) {
            host().mDropMenuTip.setVisibility(View.VISIBLE);
        }
    }
}
