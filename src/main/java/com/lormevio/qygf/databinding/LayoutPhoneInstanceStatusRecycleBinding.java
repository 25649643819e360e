/*
 * Binds a recycle-status layout whose LinearLayout root holds a status ImageView, two TextViews
 * for status and activation, and a spacer View. inflate builds
 * R.layout.layout_phone_instance_status_recycle, and bind resolves the four children by ID in a
 * fixed order. bind returns a holder of final references, or throws on the first one missing. The
 * root also serves as clPhoneStatusRecycleRoot.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class LayoutPhoneInstanceStatusRecycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although prefixed cl, this field is typed LinearLayout and bind sets it to the root itself.
   */
  @NonNull
  public final LinearLayout clPhoneStatusRecycleRoot;

  @NonNull
  public final ImageView ivPhoneStatus;

  @NonNull
  public final TextView tvPhoneActivation;

  @NonNull
  public final TextView tvPhoneStatus;

  /**
   * Declared as plain View, so the lookup accepts any view class carrying this ID.
   */
  @NonNull
  public final View vTopSpace;

  private LayoutPhoneInstanceStatusRecycleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clPhoneStatusRecycleRoot, @NonNull ImageView ivPhoneStatus,
      @NonNull TextView tvPhoneActivation, @NonNull TextView tvPhoneStatus,
      @NonNull View vTopSpace) {
    this.rootView = rootView;
    this.clPhoneStatusRecycleRoot = clPhoneStatusRecycleRoot;
    this.ivPhoneStatus = ivPhoneStatus;
    this.tvPhoneActivation = tvPhoneActivation;
    this.tvPhoneStatus = tvPhoneStatus;
    this.vTopSpace = vTopSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneInstanceStatusRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneInstanceStatusRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever the argument. The optional addView below does the attaching,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_phone_instance_status_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneInstanceStatusRecycleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivPhoneStatus, tvPhoneActivation, tvPhoneStatus, vTopSpace. id is
    // updated before each, so the first null decides the error message.
    missingId: {
      LinearLayout clPhoneStatusRecycleRoot = (LinearLayout) rootView;

      id = R.id.ivPhoneStatus;
      ImageView ivPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tvPhoneActivation;
      TextView tvPhoneActivation = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneActivation == null) {
        break missingId;
      }

      id = R.id.tvPhoneStatus;
      TextView tvPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      id = R.id.vTopSpace;
      View vTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      return new LayoutPhoneInstanceStatusRecycleBinding((LinearLayout) rootView,
          clPhoneStatusRecycleRoot, ivPhoneStatus, tvPhoneActivation, tvPhoneStatus, vTopSpace);
    }
    // For example, if tvPhoneActivation and vTopSpace are both absent, only tvPhoneActivation is
    // reported, because the block breaks at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
