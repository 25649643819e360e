/*
 * Recycler adapter for switch-line beans. Every row, whatever its view type, is a PadLineItem that
 * reports to the one host passed in.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.core.device.bean.ExSwitchLineBean;

import java.util.List;

/** The lines of the line dialog. */
public class PadLineAdapter extends BaseRvAdapter<ExSwitchLineBean> {
    private final PadLineItem.PadLineItemHost host;

    public PadLineAdapter(PadLineItem.PadLineItemHost host, List<ExSwitchLineBean> lines) {
        super(lines);
        this.host = host;
    }

    @Override
    public AdapterItem<ExSwitchLineBean> onCreateItem(int viewType) {
        return new PadLineItem(host);
    }
}
