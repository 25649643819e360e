/*
 * Builds the list of lines from the pad's control information and keeps currentLine in step with
 * nodeState.nodeIndex in PlayerController's PlayState, the one index that both this class and the
 * player read. A switch writes the new index, stops play without release, initialises and connects
 * again, and then sets switching so that connect and fault events can be told apart from a first
 * start. lineStats shares this presenter, the host fragment and the open line dialog.
 */
package com.baidu.bcpoem.core.device.biz.play.line;

import android.view.View;

import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.ControlInfoBean;
import com.baidu.bcpoem.basic.bean.ControlListBean;
import com.baidu.bcpoem.core.device.bean.ExSwitchLineBean;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;
import com.baidu.bcpoem.core.device.dialog.PadLineDialog;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines (control addresses) of the pad being played and the switch between them, by hand
 * (line dialog, tip button) or automatically (SwitchLineStats).
 */
public class SwitchLinePresenter extends PlayBizPresenter implements PadLineDialog.OnLineSelectListener {
    public final List<ExSwitchLineBean> lines = new ArrayList<>();
    public SwitchLineBean currentLine;
    public boolean switchEnabled = true;
    /**
     * Set by switchTo and cleared only by reset or markSwitching(false). While it is true,
     * switchToNextLine refuses to start another switch.
     */
    public boolean switching;
    /**
     * The stats object is created with this presenter; its fragment field is filled in onCreate
     * and again on each initLineSwitch.
     */
    public final SwitchLineStats lineStats = new SwitchLineStats(this);
    public BaseDialog switchLineDialog;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lineStats.fragment = mHostFragment;
    }

    /**
     * The lines of the pad's control information, "ip:port" each; the current one is the cached
     * index (kept within the list). type is the player's status when asked (-1 on a restart).
     */
    public String[] initLineSwitch(ControlBean controlBean, int type, int nodeIndex) {
        // The list is rebuilt on every call, so a new ControlBean fully replaces the earlier
        // lines.
        lines.clear();
        lineStats.fragment = mHostFragment;
        if (controlBean != null && controlBean.getControlList() != null) {
            for (ControlListBean list : controlBean.getControlList()) {
                // Null groups, and entries without an ip, are skipped, so the numbering below
                // counts only the lines that are kept.
                if (list == null || list.getControlInfoList() == null) continue;
                for (ControlInfoBean info : list.getControlInfoList()) {
                    if (info == null || info.getControlIp() == null) continue;
                    String address = info.getControlIp() + ":" + info.getControlPort();
                    // Each name is a fixed prefix followed by the 1-based position in the list;
                    // for example the third line kept gets the number 3.
                    String name = "线路" + (lines.size() + 1);
                    // The address joins ip and port with a colon, and PlayerController later
                    // splits it at the last colon.
                    lines.add(new ExSwitchLineBean(address, name, info.getControlIp(), info.getControlPort()));
                }
            }
        }
        String[] result = new String[lines.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = lines.get(i).getLineInfo();
        }
        currentLine = lines.isEmpty() ? null : lines.get(Math.max(0, Math.min(nodeIndex, lines.size() - 1)));
        Rlog.d("switchLine", "lines " + result.length + " type " + type);
        return result;
    }

    private int nodeIndex() {
        // Reads the index kept in the player's PlayState, so it needs the host fragment and its
        // playerController to be present.
        return mHostFragment.playerController.playState.nodeState.nodeIndex;
    }

    /** The tip's "switch" button: the next line becomes current (the screen restarts play). */
    public void prepareSwitch() {
        // The tip is closed even when there are no lines to move to.
        closeNetTip();
        if (lines.isEmpty()) return;
        // Wraps around: with 3 lines, index 2 becomes 0. This method only moves the index and does
        // not restart the player.
        int next = (nodeIndex() + 1) % lines.size();
        mHostFragment.playerController.playState.nodeState.nodeIndex = next;
        currentLine = lines.get(next);
    }

    public void switchToNextLine() {
        // With fewer than two lines, or during a switch, no switch happens, but the samples are
        // still cleared so the stats start over.
        if (!alive() || lines.size() < 2 || switching) {
            lineStats.reset();
            return;
        }
        switchTo((nodeIndex() + 1) % lines.size());
    }

    /**
     * The index must be written before initPlayer, because initPlayer picks the line from
     * nodeIndex.
     */
    private void switchTo(int index) {
        mHostFragment.playerController.playState.nodeState.nodeIndex = index;
        currentLine = lines.get(index);
        lineStats.reset();
        // stopPlay(false) stops the player without release; initPlayer then builds a new manager
        // on the new line.
        host().stopPlay(false);
        host().initPlayer(-1);
        if (host().isInitPlayerSuccess()) {
            host().connect();
        }
        // The player's events are posted through the host handler, so they run after this method
        // has returned and see switching already true, even when init failed.
        markSwitching(true);
    }

    public void markSwitching(boolean value) {
        switching = value;
    }

    public void closeNetTip() {
        if (mHostFragment != null && mHostFragment.rlNetSwitchTip != null) {
            mHostFragment.rlNetSwitchTip.setVisibility(View.GONE);
        }
    }

    public void reset() {
        // Clears the switch flag and the delay samples together.
        switching = false;
        lineStats.reset();
    }

    public void showPadLineDialog(int nodeIndex) {
        if (!alive() || lines.isEmpty()) return;
        PadLineDialog dialog = new PadLineDialog();
        dialog.listener = this;
        switchLineDialog = dialog;
        lineStats.switchDialog = dialog;
        // The index is clamped like in initLineSwitch, so an out-of-range index still highlights
        // an existing line.
        ExSwitchLineBean selected = lines.get(Math.max(0, Math.min(nodeIndex, lines.size() - 1)));
        dialog.showLines(host().getChildFragmentManager(), lines, "切换线路", selected.getLineName());
    }

    @Override
    public void onLineSelected(SwitchLineBean selected) {
        // The dialog references are dropped before any switch starts, so lineStats no longer
        // points at a closed dialog.
        switchLineDialog = null;
        lineStats.switchDialog = null;
        // indexOf uses the bean's equals. A selection that is not in the list (-1), or that is
        // already the current line, changes nothing.
        int index = lines.indexOf(selected);
        if (index >= 0 && index != nodeIndex() && alive()) {
            switchTo(index);
        }
    }

    public void reportSwitchResult(boolean success, int code) {
        // Only logs; a null currentLine logs an empty name.
        Rlog.d("switchLine", "switch " + (currentLine == null ? "" : currentLine.getLineName())
                + (success ? " ok" : " failed " + code));
    }

    public void onSwitchSuccess() {
        lineStats.reset();
    }
}
