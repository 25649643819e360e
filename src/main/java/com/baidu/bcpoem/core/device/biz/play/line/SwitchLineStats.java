/*
 * Holds the delay sample counters and the rule for the automatic switch, and points back to its
 * presenter. autoSwitchLine either returns or calls presenter.switchToNextLine. switchToNextLine
 * resets these counters whether or not it switches, so a refused switch also starts sampling
 * again.
 */
package com.baidu.bcpoem.core.device.biz.play.line;

import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * Samples of the network delay for the automatic line switch (the play screen adds them) and the
 * switch itself: when the average is too high, or control failed often, the next line is tried.
 */
public class SwitchLineStats {
    /** Failed controls on one line before the next line is tried. */
    public static final int MAX_FAILED = 3;
    public final SwitchLinePresenter presenter;
    public SwPlayFragment fragment;
    public boolean enabled = true;
    public BaseDialog switchDialog;
    public int sampleCount;
    public int delaySum;
    public String logFile;

    public SwitchLineStats(SwitchLinePresenter presenter) {
        this.presenter = presenter;
    }

    /** failedCount -1: the delay was too high; else the count of failed controls so far. */
    public void autoSwitchLine(int failedCount) {
        // Worked values: 1 or 2 return; 3 or more switch; -1 switches; any other negative, such as
        // -2, returns because it is below MAX_FAILED.
        if (failedCount != -1 && failedCount < MAX_FAILED) {
            return;
        }
        presenter.switchToNextLine();
    }

    public void reset() {
        // Only the counters are cleared; enabled, switchDialog and fragment keep their values.
        sampleCount = 0;
        delaySum = 0;
    }
}
