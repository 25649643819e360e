/*
 * Assigns ClipDataItem's five annotated view fields by finding each required child of the row view
 * by id and expected type, and nulls them on unbind. ClipDataItem.onSetViews reads these fields,
 * so binding has to run before it. A second unbind throws, because the first call has already
 * cleared target.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;
import com.baidu.bcpoem.core.device.widget.CursorEditText;
import com.baidu.packagesdk.R;

public class ClipDataItem_ViewBinding implements Unbinder {
    public ClipDataItem target;

    public ClipDataItem_ViewBinding(ClipDataItem target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view's type
        // does not match.
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_list_content, "field 'etText'", CursorEditText.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        target.mSmLayout = Utils.findRequiredViewAsType(source, R.id.sm_layout, "field 'mSmLayout'", SwipeMenuLayout.class);
    }

    @Override
    public void unbind() {
        ClipDataItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.etText = null;
        target.ivCopy = null;
        target.mTvDelete = null;
        target.mTvClear = null;
        target.mSmLayout = null;
    }
}
