/*
 * Looks up the four child views of a pad-selection row by resource id and stores them in the
 * matching fields of the given view holder. The constructor fills the fields and unbind clears
 * them again, so the holder's view references stay valid only between those two calls.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PurchaseSelectPadAdapter$SelectPadViewHolder_ViewBinding implements Unbinder {
    public PurchaseSelectPadAdapter.SelectPadViewHolder target;

    @UiThread
    public PurchaseSelectPadAdapter$SelectPadViewHolder_ViewBinding(PurchaseSelectPadAdapter.SelectPadViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the view is absent or has
        // another type, so the row layout must contain all four ids.
        target.mIvPadSelect = Utils.findRequiredViewAsType(source, R.id.iv_pad_select, "field 'mIvPadSelect'", ImageView.class);
        target.mIvPadIcon = Utils.findRequiredViewAsType(source, R.id.iv_pad_icon, "field 'mIvPadIcon'", SimpleDraweeView.class);
        target.mTvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'mTvPadName'", TextView.class);
        target.mTvPadLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_pad_left_time, "field 'mTvPadLeftTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseSelectPadAdapter.SelectPadViewHolder target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPadSelect = null;
        target.mIvPadIcon = null;
        target.mTvPadName = null;
        target.mTvPadLeftTime = null;
    }
}
