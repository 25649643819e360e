/*
 * Binds AllPhotoFragment's grid view from the inflated layout and releases it. The constructor
 * assigns the view to the fragment's field, and unbind clears it; a second unbind throws
 * IllegalStateException.
 */
package com.baidu.bcpoem.photo.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class AllPhotoFragment_ViewBinding implements Unbinder {
  private AllPhotoFragment target;

  @UiThread
  public AllPhotoFragment_ViewBinding(AllPhotoFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
