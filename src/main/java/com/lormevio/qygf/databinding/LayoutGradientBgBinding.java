/*
 * Binds the layout_gradient_bg layout, which exposes no child views and is inflated straight into
 * a required parent. Because inflate attaches the layout and then binds the parent, the binding's
 * root is that parent ViewGroup, not a view from the layout.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lormevio.qygf.R;

/**
 * 渐变色背景
 */
public final class LayoutGradientBgBinding implements ViewBinding {
  @NonNull private final View rootView;

  private LayoutGradientBgBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGradientBgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_gradient_bg, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGradientBgBinding bind(@NonNull View rootView) {
    // bind wraps whatever view it is given, with no lookup or cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGradientBgBinding(rootView);
  }
}
