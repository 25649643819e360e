/*
 * Fills the view fields of a PadListAdapter.PadListViewHolder from one inflated pad row: the state
 * icon, name, remaining-time text, manage button, control button and renew button. The adapter
 * writes the pad's data into these fields on each bind and attaches its click handlers to the
 * manage, control and renew views. unbind clears its reference to the holder first and then nulls
 * the six fields it assigned, so a second call throws. Every lookup is required, so a layout
 * without one of the ids or with a different view type cannot be bound.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PadListAdapter$PadListViewHolder_ViewBinding implements Unbinder {
    public PadListAdapter.PadListViewHolder holder;

    public PadListAdapter$PadListViewHolder_ViewBinding(PadListAdapter.PadListViewHolder holder, View itemView) {
        this.holder = holder;
        // The state icon is a SimpleDraweeView so it can show either a local resource or a remote
        // image URI.
        holder.mIvPadState = Utils.findRequiredViewAsType(itemView, R.id.icon_pad_state, "field 'mIvPadState'", SimpleDraweeView.class);
        holder.mTvPadName = Utils.findRequiredViewAsType(itemView, R.id.tv_pad_name, "field 'mTvPadName'", TextView.class);
        holder.mTvPadRemainTime = Utils.findRequiredViewAsType(itemView, R.id.tv_pad_remain_time, "field 'mTvPadRemainTime'", TextView.class);
        holder.mIvPadManage = Utils.findRequiredViewAsType(itemView, R.id.iv_pad_manage, "field 'mIvPadManage'", ImageView.class);
        holder.mTvControlPad = Utils.findRequiredViewAsType(itemView, R.id.tv_control_pad, "field 'mTvControlPad'", TextView.class);
        holder.mTvRenewPad = Utils.findRequiredViewAsType(itemView, R.id.tv_renew_pad, "field 'mTvRenewPad'", TextView.class);
        Utils.findRequiredViewAsType(itemView, R.id.ll_pad_info, "field 'mLlPadInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PadListAdapter.PadListViewHolder holder = this.holder;
        if (holder == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first lets a repeated unbind report the error instead of silently clearing
        // again.
        this.holder = null;

        holder.mIvPadState = null;
        holder.mTvPadName = null;
        holder.mTvPadRemainTime = null;
        holder.mIvPadManage = null;
        holder.mTvControlPad = null;
        holder.mTvRenewPad = null;
    }
}
