/*
 * Binds the nine views that PadListFragment declares with @BindView, using the same ids and field
 * names. The constructor looks each id up in the source view and assigns the typed view to the
 * fragment field, including the AVLoadingIndicatorView. unbind sets every field back to null,
 * which is why the fragment's methods check views such as loading and mRcvPadList for null. Each
 * binding instance can be unbound once.
 */
package com.brivitor.sdk.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class PadListFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind clears it; a null value marks the binding as spent.
   */
  private PadListFragment target;

  public PadListFragment_ViewBinding(PadListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another class, so the layout must contain all nine ids.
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
    // A second unbind call stops here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
