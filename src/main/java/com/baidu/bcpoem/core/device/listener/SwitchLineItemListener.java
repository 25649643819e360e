/*
 * Writes the tapped position into both the dialog and the adapter so the two agree, then redraws
 * the list so the highlight moves. The bean is not needed, because the position identifies the
 * line.
 */
package com.baidu.bcpoem.core.device.listener;

import com.baidu.bcpoem.core.device.adapter.SwitchLineAdapter;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.core.device.dialog.SwitchLineDialog;

/** A tapped line becomes the dialog's selection ("ok" then applies it). */
public class SwitchLineItemListener implements SwitchLineAdapter.SwitchLineListener {
    private final SwitchLineDialog dialog;
    private final SwitchLineAdapter adapter;

    public SwitchLineItemListener(SwitchLineDialog dialog, SwitchLineAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onSelectLine(int position, SwitchLineBean bean) {
        dialog.selectedIndex = position;
        adapter.selectedIndex = position;
        // A full redraw, since both the old and the new selected rows must change.
        adapter.notifyDataSetChanged();
    }
}
