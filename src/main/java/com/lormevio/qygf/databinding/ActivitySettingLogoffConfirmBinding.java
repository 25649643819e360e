/*
 * Holds typed references to the views of the logoff confirm layout: an ImageView, a LinearLayout
 * and two TextViews under a LinearLayout root. Inflation goes through bind, which resolves the
 * four children in declaration order and builds the binding only when all exist. Otherwise it
 * throws NullPointerException carrying the resource name of the first missing ID.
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

public final class ActivitySettingLogoffConfirmBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a layout whose root is another ViewGroup fails
   * there with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogoffAgreement;

  @NonNull
  public final LinearLayout llLogoffAgreement;

  @NonNull
  public final TextView tvLogoffAgreement;

  @NonNull
  public final TextView tvNext;

  private ActivitySettingLogoffConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogoffAgreement, @NonNull LinearLayout llLogoffAgreement,
      @NonNull TextView tvLogoffAgreement, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivLogoffAgreement = ivLogoffAgreement;
    this.llLogoffAgreement = llLogoffAgreement;
    this.tvLogoffAgreement = tvLogoffAgreement;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLogoffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLogoffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_logoff_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLogoffConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivLogoffAgreement;
      ImageView ivLogoffAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoffAgreement == null) {
        break missingId;
      }

      // llLogoffAgreement is looked up as a LinearLayout; a view of another class under this ID
      // throws ClassCastException at this assignment.
      id = R.id.llLogoffAgreement;
      LinearLayout llLogoffAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llLogoffAgreement == null) {
        break missingId;
      }

      id = R.id.tvLogoffAgreement;
      TextView tvLogoffAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffAgreement == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivitySettingLogoffConfirmBinding((LinearLayout) rootView, ivLogoffAgreement,
          llLogoffAgreement, tvLogoffAgreement, tvNext);
    }
    // getResourceName turns the int ID into its package:type/entry form, so the message reads as
    // the layout's view name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
