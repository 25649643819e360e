/*
 * Binds the PadListFragment view fields to views in an inflated layout and clears them again. The
 * constructor looks up nine ids in source with ButterKnife's Utils.findRequiredViewAsType, which
 * throws when a view is missing or has another type, so the layout must contain all nine. unbind
 * nulls the same fields and the stored target.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

public class PadListFragment_ViewBinding implements Unbinder {
  public PadListFragment target;

  public PadListFragment_ViewBinding(PadListFragment target, View source) {
    this.target = target;

    target.mRcvPadList = Utils.findRequiredViewAsType(source, R.id.rcv_pad_list, "field 'mRcvPadList'", RecyclerView.class);
    target.padNoPad = Utils.findRequiredViewAsType(source, R.id.pad_no_pad, "field 'padNoPad'", FrameLayout.class);
    target.llGroupNoPad = Utils.findRequiredViewAsType(source, R.id.ll_group_no_pad, "field 'llGroupNoPad'", LinearLayout.class);
    target.tvGetNewPad = Utils.findRequiredViewAsType(source, R.id.tv_get_new_pad, "field 'tvGetNewPad'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'loading'", LinearLayout.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PadListFragment target = this.target;
    // target is the bound flag: a second unbind throws, because the first one set it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's view fields are null again, which is what the null checks in
    // startLoad, endLoad and switchPadListOrNoGroupPadLayout guard against.
    target.mRcvPadList = null;
    target.padNoPad = null;
    target.llGroupNoPad = null;
    target.tvGetNewPad = null;
    target.loading = null;
    target.mLoadGifView = null;
    target.mTextHintView = null;
    target.mBtnRefresh = null;
    target.mLoadLayout = null;
  }
}
