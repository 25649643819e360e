/*
 * Connects a PadLineItem to its row view by finding the checked line view and the text view by id
 * and storing them in the item's fields. unbind clears its own reference first and then nulls both
 * fields, so calling it a second time throws instead of clearing twice.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadLineItem_ViewBinding implements Unbinder {
    public PadLineItem item;

    public PadLineItem_ViewBinding(PadLineItem item, View itemView) {
        this.item = item;
        // A required lookup: the row layout must contain this id with this view type.
        item.ctLine = Utils.findRequiredViewAsType(itemView, R.id.ct_line, "field 'ctLine'", AppCompatCheckedTextView.class);
        item.tvLine = Utils.findRequiredViewAsType(itemView, R.id.tv_line, "field 'tvLine'", TextView.class);
    }

    @Override
    public void unbind() {
        PadLineItem item = this.item;
        if (item == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields is what makes a repeated unbind fail.
        this.item = null;

        item.ctLine = null;
        item.tvLine = null;
    }
}
