/*
 * Gives no separate loader: getPresenter hands back the owner itself, typed as Object.
 */
package com.baidu.bcpoem.core.transaction.biz.renew;

/** Finds the presenter that loads pads for a selection owner (the owner loads its own pads). */
public final class PadSelectionDelegate {
    private PadSelectionDelegate() {
    }

    public static Object getPresenter(PadSelectionPresenter owner) {
        return owner;
    }
}
