/*
 * Fills the single-list fragment's four view fields from the inflated root and clears them on
 * unbind. Each view is required by both id and type, so an incomplete or mistyped layout fails in
 * the constructor. unbind nulls the fields and drops the fragment reference, so it belongs after
 * construction and runs once.
 */
package com.brivitor.sdk.base.uibase.b;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.R;

public class BaseSingleListFragment_ViewBinding implements Unbinder {
  private BaseSingleListFragment target;

  public BaseSingleListFragment_ViewBinding(BaseSingleListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'mXRefreshView'", XRefreshView.class);
    target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseSingleListFragment target = this.target;
    // The null target marks an earlier unbind, so repeating it throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mXRefreshView = null;
    target.mTextHintView = null;
    target.mLoadLayout = null;
  }
}
