/*
 * Binds a restart-status layout: a LinearLayout root holding a status ImageView plus two tip
 * TextViews, one for time and one for other text. inflate builds
 * R.layout.layout_phone_instance_status_restart, and bind fetches the three children by ID. bind
 * returns a holder, or throws with the first missing ID. clPhoneStatusRestart and getRoot() return
 * the same root object.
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

public final class LayoutPhoneInstanceStatusRestartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clPhoneStatusRestart;

  /**
   * Uses the same R.id.ivPhoneStatus as the recycle-status binding. Each lookup searches only
   * under its own layout's root, so the two do not clash.
   */
  @NonNull
  public final ImageView ivPhoneStatus;

  @NonNull
  public final TextView tvPhoneStatusOtherTip;

  @NonNull
  public final TextView tvPhoneStatusTimeTip;

  private LayoutPhoneInstanceStatusRestartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clPhoneStatusRestart, @NonNull ImageView ivPhoneStatus,
      @NonNull TextView tvPhoneStatusOtherTip, @NonNull TextView tvPhoneStatusTimeTip) {
    this.rootView = rootView;
    this.clPhoneStatusRestart = clPhoneStatusRestart;
    this.ivPhoneStatus = ivPhoneStatus;
    this.tvPhoneStatusOtherTip = tvPhoneStatusOtherTip;
    this.tvPhoneStatusTimeTip = tvPhoneStatusTimeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneInstanceStatusRestartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneInstanceStatusRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below does that only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_phone_instance_status_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneInstanceStatusRestartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself, cast, needs no lookup and so never triggers the missing-view exception. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout clPhoneStatusRestart = (LinearLayout) rootView;

      id = R.id.ivPhoneStatus;
      ImageView ivPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tvPhoneStatusOtherTip;
      TextView tvPhoneStatusOtherTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatusOtherTip == null) {
        break missingId;
      }

      id = R.id.tvPhoneStatusTimeTip;
      TextView tvPhoneStatusTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatusTimeTip == null) {
        break missingId;
      }

      return new LayoutPhoneInstanceStatusRestartBinding((LinearLayout) rootView,
          clPhoneStatusRestart, ivPhoneStatus, tvPhoneStatusOtherTip, tvPhoneStatusTimeTip);
    }
    // Reached only via break, with id left at the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
