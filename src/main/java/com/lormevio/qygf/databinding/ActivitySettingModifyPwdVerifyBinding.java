/*
 * Holds typed references to the views of the modify-password verification layout: the etCode
 * EditText and five TextViews under a ConstraintLayout root. Each inflate overload creates the
 * tree from R.layout.activity_setting_modify_pwd_verify and delegates to bind. bind resolves the
 * six children and throws NullPointerException naming the first one missing.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ActivitySettingModifyPwdVerifyBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind; the layout root must be a ConstraintLayout, or bind fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from an EditText lookup; a view of another class under R.id.etCode throws
   * ClassCastException in bind.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ActivitySettingModifyPwdVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull TextView tvErrorTip, @NonNull TextView tvGetCode,
      @NonNull TextView tvNext, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvErrorTip = tvErrorTip;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingModifyPwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the root layout params that match that container.
   * Attachment waits until after inflation so that bind gets the layout root, not parent.
   */
  @NonNull
  public static ActivitySettingModifyPwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_modify_pwd_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingModifyPwdVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, a layout missing
    // both tvTip1 and tvTip2 is reported as missing tvTip1 only.
    missingId: {
      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null, so every @NonNull field is set.
      return new ActivitySettingModifyPwdVerifyBinding((ConstraintLayout) rootView, etCode,
          tvErrorTip, tvGetCode, tvNext, tvTip1, tvTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
