/*
 * Binds the activity_basic_play layout to typed view fields. inflate() always inflates detached,
 * adds the root to the parent itself when asked, and then hands the root to bind(), which finds
 * each child by ID. Four views (clLoading, flRoot, ivLoading, tvLoading) are required, and the
 * first one missing ends binding with a NullPointerException that names it. The other nine are
 * stored as null when absent from the inflated layout, so callers must null-check them.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ActivityBasicPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @Nullable
  public final ConstraintLayout clNav;

  @Nullable
  public final FrameLayout flNavRoot1;

  @Nullable
  public final FrameLayout flNavRoot2;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivLoading;

  @Nullable
  public final ImageView ivNavBack;

  @Nullable
  public final ImageView ivNavHome;

  @Nullable
  public final ImageView ivNavMenu;

  @Nullable
  public final LinearLayout llPlayInfo;

  @Nullable
  public final TextView tvBitrate;

  @Nullable
  public final TextView tvFps;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so instances come only from bind() after the required views have been checked.
   */
  private ActivityBasicPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @Nullable ConstraintLayout clNav,
      @Nullable FrameLayout flNavRoot1, @Nullable FrameLayout flNavRoot2,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivLoading, @Nullable ImageView ivNavBack,
      @Nullable ImageView ivNavHome, @Nullable ImageView ivNavMenu, @Nullable LinearLayout llPlayInfo,
      @Nullable TextView tvBitrate, @Nullable TextView tvFps, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.clNav = clNav;
    this.flNavRoot1 = flNavRoot1;
    this.flNavRoot2 = flNavRoot2;
    this.flRoot = flRoot;
    this.ivLoading = ivLoading;
    this.ivNavBack = ivNavBack;
    this.ivNavHome = ivNavHome;
    this.ivNavMenu = ivNavMenu;
    this.llPlayInfo = llPlayInfo;
    this.tvBitrate = tvBitrate;
    this.tvFps = tvFps;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent's layout params still apply while root
    // stays the layout's own top view; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_basic_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each required lookup its ID goes into id, so a break out of this labeled block leaves
    // id naming the view that was missing.
    missingId: {
      id = R.id.clLoading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      // Optional lookups neither set id nor break, so a missing view just becomes null.
      ConstraintLayout clNav = ViewBindings.findChildViewById(rootView, R.id.clNav);

      FrameLayout flNavRoot1 = ViewBindings.findChildViewById(rootView, R.id.flNavRoot1);

      FrameLayout flNavRoot2 = ViewBindings.findChildViewById(rootView, R.id.flNavRoot2);

      id = R.id.flRoot;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, R.id.ivNavBack);

      ImageView ivNavHome = ViewBindings.findChildViewById(rootView, R.id.ivNavHome);

      ImageView ivNavMenu = ViewBindings.findChildViewById(rootView, R.id.ivNavMenu);

      LinearLayout llPlayInfo = ViewBindings.findChildViewById(rootView, R.id.llPlayInfo);

      TextView tvBitrate = ViewBindings.findChildViewById(rootView, R.id.tvBitrate);

      TextView tvFps = ViewBindings.findChildViewById(rootView, R.id.tvFps);

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; any other type would
      // throw ClassCastException here.
      return new ActivityBasicPlayBinding((ConstraintLayout) rootView, clLoading, clNav, flNavRoot1,
          flNavRoot2, flRoot, ivLoading, ivNavBack, ivNavHome, ivNavMenu, llPlayInfo, tvBitrate,
          tvFps, tvLoading);
    }
    // Reached only through a break. For example, with flRoot absent, id still holds R.id.flRoot
    // from the step above, so the message ends with that resource's full name in package:id/flRoot
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
