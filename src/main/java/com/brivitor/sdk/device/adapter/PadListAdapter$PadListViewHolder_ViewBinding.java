/*
 * Attaches a pad list row holder to its seven child views and releases them again. The constructor
 * resolves each view by id in the row layout and passes the field name, so a missing or mistyped
 * view raises an error that names that field. unbind nulls the stored holder first and then each
 * of the holder's view fields, so the holder no longer points at the row's views.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PadListAdapter$PadListViewHolder_ViewBinding implements Unbinder {
    private PadListAdapter.PadListViewHolder padHolder;

    public PadListAdapter$PadListViewHolder_ViewBinding(PadListAdapter.PadListViewHolder padHolder, View view) {
        this.padHolder = padHolder;
        padHolder.mIvPadState = Utils.findRequiredViewAsType(view, R.id.icon_pad_state, "field \'mIvPadState\'", ImageView.class);
        padHolder.mTvPadName = Utils.findRequiredViewAsType(view, R.id.tv_pad_name, "field \'mTvPadName\'", TextView.class);
        padHolder.mTvPadRemainTime = Utils.findRequiredViewAsType(view, R.id.tv_pad_remain_time, "field \'mTvPadRemainTime\'", TextView.class);
        padHolder.mIvPadManage = Utils.findRequiredViewAsType(view, R.id.iv_pad_manage, "field \'mIvPadManage\'", ImageView.class);
        padHolder.mTvControlPad = Utils.findRequiredViewAsType(view, R.id.tv_control_pad, "field \'mTvControlPad\'", TextView.class);
        padHolder.mTvRenewPad = Utils.findRequiredViewAsType(view, R.id.tv_renew_pad, "field \'mTvRenewPad\'", TextView.class);
        padHolder.mLlPadInfo = Utils.findRequiredViewAsType(view, R.id.ll_pad_info, "field \'mLlPadInfo\'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PadListAdapter.PadListViewHolder padHolder = this.padHolder;
        // Throws on a repeated unbind, because the first call already set the stored holder to
        // null.
        if(padHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the stored reference before the fields is what makes the guard above fire on
        // any later call.
        this.padHolder = null;
        padHolder.mIvPadState = null;
        padHolder.mTvPadName = null;
        padHolder.mTvPadRemainTime = null;
        padHolder.mIvPadManage = null;
        padHolder.mTvControlPad = null;
        padHolder.mTvRenewPad = null;
        padHolder.mLlPadInfo = null;
    }
}
