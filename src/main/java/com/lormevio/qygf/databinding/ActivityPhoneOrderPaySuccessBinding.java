/*
 * Binds the activity_phone_order_pay_success layout, whose ConstraintLayout root must contain a
 * LinearLayout llOrderStatusRoot and two TextViews, tvBackHome and tvOrderDetail. Either inflate
 * overload builds the tree and passes it to bind. bind resolves the three ids in turn and throws
 * on the first one missing, so a returned binding carries every view.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ActivityPhoneOrderPaySuccessBinding implements ViewBinding {
  /**
   * This is the same view bind received, and getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llOrderStatusRoot;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvOrderDetail;

  private ActivityPhoneOrderPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llOrderStatusRoot, @NonNull TextView tvBackHome,
      @NonNull TextView tvOrderDetail) {
    this.rootView = rootView;
    this.llOrderStatusRoot = llOrderStatusRoot;
    this.tvBackHome = tvBackHome;
    this.tvOrderDetail = tvOrderDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root for bind. parent only contributes layout
    // params unless attachToParent makes addView attach the root, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_phone_order_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneOrderPaySuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This view is checked first, so if it and either TextView are both absent, the error names
      // llOrderStatusRoot.
      id = R.id.llOrderStatusRoot;
      LinearLayout llOrderStatusRoot = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatusRoot == null) {
        break missingId;
      }

      id = R.id.tvBackHome;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tvOrderDetail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPhoneOrderPaySuccessBinding((ConstraintLayout) rootView, llOrderStatusRoot,
          tvBackHome, tvOrderDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
