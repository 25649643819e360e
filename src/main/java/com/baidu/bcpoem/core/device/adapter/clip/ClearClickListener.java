/*
 * Handles the clear tap of a clipboard row. It closes the row's swipe menu first when open, then
 * sets the row's text field to an empty string.
 */
package com.baidu.bcpoem.core.device.adapter.clip;

import android.view.View;

import com.baidu.bcpoem.core.device.adapter.ClipDataItem;

/** Empties the entry's text (the edit is saved as usual). */
public class ClearClickListener implements View.OnClickListener {
    private final ClipDataItem item;

    public ClearClickListener(ClipDataItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.mSmLayout.isMenuOpen()) item.mSmLayout.smoothCloseMenu();
        item.etText.setText("");
    }
}
