/*
 * Relays the group adapter's limit event as a toast that reads the owner's current maxSelect each
 * time. It also carries an optional loadCallback, which may be null.
 */
package com.baidu.bcpoem.core.transaction.biz.renew;

import com.baidu.bcpoem.core.transaction.adapter.SelectGroupPadAdapter;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * What the group list tells its owner: the selection limit was hit, and (through loadCallback)
 * that a group's pads arrived.
 */
public class PadSelectionCallback implements SelectGroupPadAdapter.SelectionListener {
    public final PadSelectionPresenter owner;
    public final Runnable loadCallback;

    public PadSelectionCallback(PadSelectionPresenter owner, Runnable loadCallback) {
        this.owner = owner;
        this.loadCallback = loadCallback;
    }

    public void onLimitReached() {
        ToastHelper.show("一次最多选择" + owner.maxSelect + "台云手机");
    }
}
