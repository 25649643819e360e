/*
 * Fills the three footer views of a PadListAdapter.BottomViewHolder from the inflated footer
 * layout: the clickable content area, the progress bar and the hint text. The adapter reads
 * exactly these fields when it switches the footer between its loading, load-more and end states.
 * unbind drops its reference to the holder before it nulls the fields, so a second unbind throws.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadListAdapter$BottomViewHolder_ViewBinding implements Unbinder {
    public PadListAdapter.BottomViewHolder holder;

    public PadListAdapter$BottomViewHolder_ViewBinding(PadListAdapter.BottomViewHolder holder, View itemView) {
        this.holder = holder;
        // Each lookup is required, so the footer layout must contain every id with the stated view
        // type.
        holder.mFooterContentLayout = Utils.findRequiredViewAsType(itemView, R.id.footer_content, "field 'mFooterContentLayout'", RelativeLayout.class);
        holder.mLoadingBar = Utils.findRequiredViewAsType(itemView, R.id.loading_Bar, "field 'mLoadingBar'", ProgressBar.class);
        holder.mTvLoadHint = Utils.findRequiredViewAsType(itemView, R.id.tv_load_hint, "field 'mTvLoadHint'", TextView.class);
    }

    @Override
    public void unbind() {
        PadListAdapter.BottomViewHolder holder = this.holder;
        if (holder == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Once this is null the holder can no longer be reached through this binding.
        this.holder = null;

        holder.mFooterContentLayout = null;
        holder.mLoadingBar = null;
        holder.mTvLoadHint = null;
    }
}
