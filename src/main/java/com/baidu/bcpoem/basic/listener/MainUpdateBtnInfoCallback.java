package com.baidu.bcpoem.basic.listener;

/** What a pad page asks of the home screen. */
public interface MainUpdateBtnInfoCallback {
    /** Show or hide the pad title bar (group, status, grid mode). */
    void showOrHidePadFiller(boolean show);

    /** Reload the pads. */
    void padListRefresh();

    /** The number of pads changed: pick a grid size that fits. */
    void checkAndSetPadGridRow(int padNum);
}
