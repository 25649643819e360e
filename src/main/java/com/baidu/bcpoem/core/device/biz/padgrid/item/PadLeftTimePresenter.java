/*
 * Gates opening a tile's pad and tracks its time left. openPad first refuses maintenance and
 * unavailable pads with a toast, then any tile that is not operable, and only then hands the pad
 * to the grid callback. updateLeftTime reloads the tile when a pad that had time left reports
 * expiry.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * Whether a tile's pad can be opened now (not while loading or in a special state), opening it,
 * and the pad's time left (a pad that runs out while shown makes the tile reload once).
 */
public class PadLeftTimePresenter implements PadModule {
    private final PadGridItem owner;
    public PadBean pad;
    public PadBean padBean;
    public PadBean currentPad;
    /**
     * The three setters share this one flag, so the last call wins.
     */
    private boolean operable = true;
    private long remaining;

    public PadLeftTimePresenter(PadGridItem owner) {
        this.owner = owner;
    }

    public void setCountdownVisible(boolean visible) {
        operable = visible;
    }

    public void setPreviewEnabled(boolean enabled) {
        operable = enabled;
    }

    public void setOperable(boolean operable) {
        this.operable = operable;
    }

    public long getRemaining() {
        return remaining;
    }

    /** Opens the pad when the tile allows it; the grid opens the play screen. */
    public void openPad(PadBean target, int position, boolean checkStatus, boolean showAnim) {
        if (target == null) return;
        // The status check runs before the operable flag, so a blocked pad shows its toast even on
        // a tile that is not operable.
        if (checkStatus && (target.getMaintStatus() == 1 || target.getPadStatus() == 0)) {
            ToastHelper.show(target.getMaintStatus() == 1 ? "云手机维护中" : "云手机暂不可用");
            return;
        }
        if (!operable) return;
        // The instanceof test also skips a null adapter.
        if (owner.adapter instanceof PadItemCallback) ((PadItemCallback) owner.adapter).openPad(target, position);
    }

    public void checkPadStatus(PadBean target, int position, boolean checkStatus, boolean showAnim) {
        openPad(target, position, checkStatus, showAnim);
    }

    public void updateLeftTime(long timeRemaining, boolean isExpiring, boolean notExpired) {
        // Example: remaining 5000, then a call with 0 and notExpired false sees wasRunning true
        // and calls refreshPad once; a further expired call sees remaining 0 and does nothing.
        boolean wasRunning = remaining > 0;
        remaining = timeRemaining;
        if (!notExpired && wasRunning) owner.refreshPad();
    }

    public void updateRemainTime(long timeLeft, boolean isTryCard, boolean isExpired) {
        updateLeftTime(timeLeft, false, !isExpired);
    }

    public void updateTime(long timeStamp, boolean expired, boolean fail) {
        updateLeftTime(timeStamp, false, !expired);
    }
}
