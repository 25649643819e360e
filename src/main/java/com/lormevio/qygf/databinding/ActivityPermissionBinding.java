/*
 * Binds the activity_permission layout to typed fields. Its root is a NestedScrollView, and the
 * five bound children are a ConstraintLayout, a back ImageView and three TextViews. inflate builds
 * the tree and passes its root to bind. bind resolves each id in turn and creates the binding only
 * when all five resolve, so no public field is ever null. The first absent id aborts the lookup
 * and is reported by name in a NullPointerException.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clTopContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvPositive;

  private ActivityPermissionBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clTopContent, @NonNull ImageView ivBack,
      @NonNull TextView tvNegative, @NonNull TextView tvPermissionTip,
      @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.clTopContent = clTopContent;
    this.ivBack = ivBack;
    this.tvNegative = tvNegative;
    this.tvPermissionTip = tvPermissionTip;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind casts
    // to NestedScrollView. Attaching is done below only on request.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The ids are checked in this order; when several are missing, only the earliest, such as
      // clTopContent before ivBack, reaches the error message.
      id = R.id.clTopContent;
      ConstraintLayout clTopContent = ViewBindings.findChildViewById(rootView, id);
      if (clTopContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPermissionTip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView; otherwise a
      // ClassCastException is thrown here.
      return new ActivityPermissionBinding((NestedScrollView) rootView, clTopContent, ivBack,
          tvNegative, tvPermissionTip, tvPositive);
    }
    // id names the lookup that failed, because each step assigns id before searching and breaks
    // straight after a miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
