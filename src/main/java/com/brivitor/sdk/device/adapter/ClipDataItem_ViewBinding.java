/*
 * Wires the five views of one clipboard row into ClipDataItem's fields, and clears them again. The
 * constructor finds each view by resource id and casts it to the field's type, failing if it is
 * absent. unbind nulls the fields and the target, so calling it twice throws
 * IllegalStateException.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.widget.swipemenu.SwipeMenuLayout;
import com.brivitor.sdk.device.widget.CursorEditText;

public class ClipDataItem_ViewBinding implements Unbinder {
    private ClipDataItem target;

    public ClipDataItem_ViewBinding(ClipDataItem clipDataItem, View view) {
        this.target = clipDataItem;
        clipDataItem.etText = Utils.findRequiredViewAsType(view, R.id.et_list_content, "field 'etText'", CursorEditText.class);
        clipDataItem.ivCopy = Utils.findRequiredViewAsType(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
        clipDataItem.mTvDelete = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        clipDataItem.mTvClear = Utils.findRequiredViewAsType(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        clipDataItem.mSmLayout = Utils.findRequiredViewAsType(view, R.id.sm_layout, "field 'mSmLayout'", SwipeMenuLayout.class);
    }

    @Override
    public void unbind() {
        ClipDataItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes this binding single-use, even though the row item itself
        // stays alive.
        this.target = null;
        target.etText = null;
        target.ivCopy = null;
        target.mTvDelete = null;
        target.mTvClear = null;
        target.mSmLayout = null;
    }
}
