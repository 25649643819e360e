/*
 * Decides whether a tile shows the renew notice and handles its clicks. Both bindNotice forms
 * ignore their configs and go through bind, which stores the pad and compares its expire time with
 * the service time. The button and the notice body both lead to the renew page for that pad, and
 * release disposes the held request.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.helper.ActivationHelper;

import io.reactivex.disposables.Disposable;

/**
 * The notice strip of a tile (expiring pad: renew). Shown when the pad ends within the remind
 * time; its button renews the pad; closing hides it.
 */
public class PadActionHelper implements PadModule {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    public final PadGridItem owner;
    public PadBean padBean;
    public Disposable disposable;

    public PadActionHelper(PadGridItem owner) {
        this.owner = owner;
    }

    private void bind(PadBean pad) {
        padBean = pad;
        // A null pad hides the strip, so a rebound tile does not keep an old notice.
        if (pad != null && expiresSoon(pad, DataManager.instance().getServiceTime())) {
            owner.showNoticeButton(0, "续费");
            owner.setNoticeButton(0, "续费");
        } else {
            owner.hideNoticeView();
        }
    }

    private static boolean expiresSoon(PadBean pad, long now) {
        // Example: expire 200,000,000 ms with now 0 gives left 200,000,000, below three days
        // (259,200,000), so it is soon; an expire time of 0 or less never counts.
        long left = pad.getExpireTimeLong() - now;
        return pad.getExpireTimeLong() > 0 && left > 0 && left < 3 * DAY;
    }

    public void bindNotice(PadBean pad, JSONObject settings, JSONObject records, JSONObject activities, JSONObject limits, int state) {
        bind(pad);
    }

    public void bindNotice(PadBean pad, long serverTime, JSONObject noticeConfig, JSONObject activityConfig, JSONObject renewConfig, JSONObject giftConfig) {
        bind(pad);
    }

    public void onNoticeButtonClick() {
        handleRenewClick();
    }

    public void onNoticeClick() {
        handleRenewClick();
    }

    /** Renew the tile's pad with an activation code. */
    public void handleRenewClick() {
        // Falls back to the tile's current pad when bind has not run yet; nothing opens while the
        // tile has no pad bound.
        PadBean pad = padBean != null ? padBean : owner.currentPad();
        if (pad != null && owner.currentPad() != null) {
            ActivationHelper.openRenewPad(null, pad.getInstanceCode());
        }
    }

    public void closeNotice() {
        owner.hideNoticeView();
    }

    /** The expire notice of the pad: shown when it ends within three days. */
    public void findPadExpireInviteTask(String taskId, boolean refresh) {
        PadBean pad = padBean;
        if (pad != null && expiresSoon(pad, DataManager.instance().getServiceTime())) {
            owner.onExpireUpdate(pad.getInstanceCode(), false);
        } else {
            owner.hideExpireInvite();
        }
    }

    @Override
    public void release() {
        if (disposable != null) disposable.dispose();
    }
}
