/*
 * Picks one state view for a grid item from a pad bean, testing the states in a fixed priority so
 * that only the first one that matches is shown. refreshPadStatus and syncState pass a bean on,
 * and checkDeviceState uses the item's own bean; all of them lead to updatePadStatus. The static
 * fields hold a play-time count shared by every instance. It grows only while playTimerRunning is
 * true, which onStaticRefresh sets and stopPlayTimer clears.
 */
package com.brivitor.sdk.device.biz.padgrid.paddata;

import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.biz.padgrid.ItemContext;
import com.brivitor.sdk.device.biz.padgrid.ItemPadController;
import com.brivitor.sdk.device.biz.padgrid.PadItem;

/**
 * Shows the state of the item's pad: maintenance, disabled, deep restart, fault, ended
 * authorisation, or normal (screenshot). Also keeps the play-time count shared by the grid.
 */
public class PadDataController extends ItemPadController {
    /**
     * Static, so every item reads and adds to one count; resetAuthState sets it back to 0.
     */
    private static long playTime;
    private static long countdown;
    private static boolean playTimerRunning;

    private final PadItem item;

    public PadDataController(PadItem item) {
        super(item);
        this.item = item;
    }

    public void updatePadStatus(PadBean bean) {
        // A null bean, or a bean for another pad, leaves the item unchanged.
        if (bean == null || !item.isThisItem(bean)) {
            return;
        }
        ItemContext host = item.getItemHost();
        // The host's timeStamp is used when a host is attached; otherwise the device clock is
        // used.
        long now = host != null ? host.timeStamp() : System.currentTimeMillis();
        // The order matters. Example: maintStatus 1 with padStatus 0 shows maintenance, not fault.
        // A null enableStatus is not treated as disabled.
        if (bean.getMaintStatus() == 1) {
            item.showMaintenance(bean);
        } else if (bean.getEnableStatus() != null && !"1".equals(bean.getEnableStatus())) {
            item.showForbidden(bean);
        } else if (bean.getDepthRestartStatus() == 1) {
            item.showDepthRestart(bean);
        } else if (bean.getPadStatus() != 1) {
            item.showMalfunction(bean);
            item.showMalfunction(bean.getPadCode());
        } else if ("2".equals(bean.getPadGrantStatus()) && bean.getGrantEndTime() > 0 && bean.getGrantEndTime() < now) {
            item.showAuthTerminated(bean.getPadCode());
        } else {
            item.onInflate();
            item.onItemInflated();
        }
    }

    public void refreshPadStatus(PadBean bean) {
        updatePadStatus(bean);
    }

    public void syncState(PadBean bean) {
        updatePadStatus(bean);
    }

    public void checkDeviceState() {
        updatePadStatus(item.getPadBean());
    }

    public void updatePlayTime() {
        if (playTimerRunning) {
            playTime++;
        }
    }

    public void resetCountdown() {
        countdown = 0;
    }

    public static void onPadTick(long delay) {
        if (playTimerRunning) {
            playTime += delay;
        }
    }

    public static void onStaticRefresh() {
        playTimerRunning = true;
    }

    public static void forwardPlayTime(long totalTime) {
        // The count never moves back: with playTime 50, 30 keeps 50 and 80 sets 80.
        playTime = Math.max(playTime, totalTime);
    }

    public static void stopPlayTimer() {
        playTimerRunning = false;
    }

    public static void resetAuthState() {
        playTime = 0;
    }

    public static void updateCountdown(long delta) {
        // The count is clamped at zero: countdown 5 with delta -8 gives 0.
        countdown = Math.max(0, countdown + delta);
    }

    public static long getPlayTime() {
        return playTime;
    }
}
