/*
 * Wraps the tools-mall order pay-success layout, whose ConstraintLayout root is its only bound
 * view. inflate creates the tree unattached and adds it to parent when asked. bind then casts the
 * root and returns the binding without any child lookups.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lormevio.qygf.R;

public final class ActivityToolsMallOrderPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself: bind passes the same cast view as both rootView and state, so
   * changes made through either affect one view.
   */
  @NonNull
  public final ConstraintLayout state;

  private ActivityToolsMallOrderPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout state) {
    this.rootView = rootView;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsMallOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsMallOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tools_mall_order_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsMallOrderPaySuccessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout state = (ConstraintLayout) rootView;

    return new ActivityToolsMallOrderPaySuccessBinding((ConstraintLayout) rootView, state);
  }
}
