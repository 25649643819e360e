/*
 * Binds a maintenance-status layout: a ConstraintLayout root holding one TextView for maintenance
 * time. inflate builds R.layout.layout_phone_instance_status_maintenance and hands the root to
 * bind, which returns a holder or throws when the TextView is absent.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class LayoutPhoneInstanceStatusMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout clPhoneStatusMaintenance;

  @NonNull
  public final TextView tvPhoneStatusMaintenanceTime;

  private LayoutPhoneInstanceStatusMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneStatusMaintenance,
      @NonNull TextView tvPhoneStatusMaintenanceTime) {
    this.rootView = rootView;
    this.clPhoneStatusMaintenance = clPhoneStatusMaintenance;
    this.tvPhoneStatusMaintenanceTime = tvPhoneStatusMaintenanceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneInstanceStatusMaintenanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneInstanceStatusMaintenanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_phone_instance_status_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneInstanceStatusMaintenanceBinding bind(@NonNull View rootView) {
    // With a single child to look up, bind uses a plain if instead of a labeled block. This cast
    // runs first, so a root that is not a ConstraintLayout fails before the lookup.
    ConstraintLayout clPhoneStatusMaintenance = (ConstraintLayout) rootView;

    int id = R.id.tvPhoneStatusMaintenanceTime;
    TextView tvPhoneStatusMaintenanceTime = ViewBindings.findChildViewById(rootView, id);
    if (tvPhoneStatusMaintenanceTime == null) {
      // Resolves the int ID to a package:type/name string so the exception says which view is
      // missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutPhoneInstanceStatusMaintenanceBinding((ConstraintLayout) rootView,
        clPhoneStatusMaintenance, tvPhoneStatusMaintenanceTime);
  }
}
