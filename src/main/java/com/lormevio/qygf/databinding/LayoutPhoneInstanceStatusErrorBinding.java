/*
 * Binds an error-status layout rooted at a BLConstraintLayout that contains an error tip TextView,
 * a BLTextView named tvChange and a plain View named vTopBarrier. inflate builds
 * R.layout.layout_phone_instance_status_error, and bind resolves the three children by ID. bind
 * returns a holder, or throws with the resource name of the first missing view.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.backgroundlib.view.BLConstraintLayout;
import com.lormevio.qygf.widgets.backgroundlib.view.BLTextView;

public final class LayoutPhoneInstanceStatusErrorBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * bind fills this with the root itself, cast to BLConstraintLayout, so it and getRoot() return
   * the same object.
   */
  @NonNull
  public final BLConstraintLayout clPhoneStatusMaintenance;

  @NonNull
  public final BLTextView tvChange;

  @NonNull
  public final TextView tvErrorTip;

  /**
   * Typed as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View vTopBarrier;

  private LayoutPhoneInstanceStatusErrorBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clPhoneStatusMaintenance, @NonNull BLTextView tvChange,
      @NonNull TextView tvErrorTip, @NonNull View vTopBarrier) {
    this.rootView = rootView;
    this.clPhoneStatusMaintenance = clPhoneStatusMaintenance;
    this.tvChange = tvChange;
    this.tvErrorTip = tvErrorTip;
    this.vTopBarrier = vTopBarrier;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneInstanceStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneInstanceStatusErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only. Pass a non-null parent whenever attachToParent is true,
    // because the root is then handed to parent.addView.
    View root = inflater.inflate(R.layout.layout_phone_instance_status_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneInstanceStatusErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class throws ClassCastException rather than
      // the missing-view exception.
      BLConstraintLayout clPhoneStatusMaintenance = (BLConstraintLayout) rootView;

      id = R.id.tvChange;
      BLTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.vTopBarrier;
      View vTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vTopBarrier == null) {
        break missingId;
      }

      return new LayoutPhoneInstanceStatusErrorBinding((BLConstraintLayout) rootView,
          clPhoneStatusMaintenance, tvChange, tvErrorTip, vTopBarrier);
    }
    // Only a break reaches here, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
