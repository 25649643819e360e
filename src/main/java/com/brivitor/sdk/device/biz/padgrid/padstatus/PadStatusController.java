/*
 * Reacts to grant and play events for a grid item and ignores any event whose pad code is not the
 * item's own. A lent pad, meaning grant status "2", whose end time is before the given time shows
 * as ended. Other events redraw the item through refreshPadStatus, but only when the caller asks
 * for it.
 */
package com.brivitor.sdk.device.biz.padgrid.padstatus;

import android.text.TextUtils;

import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.biz.padgrid.ItemPadController;
import com.brivitor.sdk.device.biz.padgrid.PadItem;

/** Authorisation and play state of the item's pad (a pad lent by another user can end). */
public class PadStatusController extends ItemPadController {
    private final PadItem item;

    public PadStatusController(PadItem item) {
        super(item);
        this.item = item;
    }

    /**
     * Returns false when the item has no bean, so events that arrive before the bean is set do
     * nothing.
     */
    private boolean isMine(String padCode) {
        PadBean bean = item.getPadBean();
        return bean != null && TextUtils.equals(bean.getPadCode(), padCode);
    }

    /** At time, a lent pad whose authorisation has ended shows so; otherwise its state is drawn again when asked. */
    public void updatePadStatus(String padCode, long time, boolean show) {
        if (!isMine(padCode)) {
            return;
        }
        PadBean bean = item.getPadBean();
        // An end time of 0 means no end. Example: end 500 with time 900 shows as ended.
        if ("2".equals(bean.getPadGrantStatus()) && bean.getGrantEndTime() > 0 && bean.getGrantEndTime() < time) {
            item.showAuthTerminated(padCode);
        } else if (show) {
            item.refreshPadStatus();
        }
    }

    /**
     * The time stamp and needable flag are passed on as the time and show arguments.
     */
    public void onAuthorityChanged(String padCode, long timeStamp, boolean needable) {
        updatePadStatus(padCode, timeStamp, needable);
    }

    /** A pad that stopped running while played is drawn again from its state. */
    public void onPlayStatusChanged(String padCode, long id, boolean isAlive) {
        // Only a pad that has stopped, with isAlive false, is redrawn.
        if (isMine(padCode) && !isAlive) {
            item.refreshPadStatus();
        }
    }
}
