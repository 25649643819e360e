/*
 * Each row gets its own listener holding the row's pad and the adapter. A tap that ClickUtil
 * reports as a fast double click is ignored; any other tap goes to the listener the adapter holds
 * at that moment.
 */
package com.baidu.bcpoem.core.transaction.adapter.listener;

import android.view.View;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.transaction.adapter.PurchaseSelectPadAdapter;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

/** A tap on a pad row of the purchase pad list: the adapter's listener is told which pad. */
public class PadItemClickListener implements View.OnClickListener {
    private final PurchaseSelectPadAdapter adapter;
    private final GroupPadDetailBean pad;

    public PadItemClickListener(PurchaseSelectPadAdapter adapter, GroupPadDetailBean pad) {
        this.adapter = adapter;
        this.pad = pad;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        // adapter.listener is read at click time, so a listener set after binding still receives
        // taps; while it is null, taps are dropped.
        if (adapter.listener != null) adapter.listener.onItemClick(pad);
    }
}
