/*
 * Holds typed references to the views of the modify-password layout: two EditTexts, two ImageViews
 * and four TextViews under a ConstraintLayout root. Inflation always ends in bind, which resolves
 * all eight children by ID in declaration order. The first absent child stops the lookups and
 * becomes the exception message. A caller therefore gets either a binding with every field set or
 * an exception, never a partial binding.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ActivitySettingModifyPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwd2;

  @NonNull
  public final ImageView ivPwdStatus;

  @NonNull
  public final ImageView ivPwdStatus2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvPwdTip;

  @NonNull
  public final TextView tvPwdTip2;

  private ActivitySettingModifyPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPwd, @NonNull EditText etPwd2, @NonNull ImageView ivPwdStatus,
      @NonNull ImageView ivPwdStatus2, @NonNull TextView tvConfirm, @NonNull TextView tvPhoneTip,
      @NonNull TextView tvPwdTip, @NonNull TextView tvPwdTip2) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.ivPwdStatus = ivPwdStatus;
    this.ivPwdStatus2 = ivPwdStatus2;
    this.tvConfirm = tvConfirm;
    this.tvPhoneTip = tvPhoneTip;
    this.tvPwdTip = tvPwdTip;
    this.tvPwdTip2 = tvPwdTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
   */
  @NonNull
  public static ActivitySettingModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is called with attachToParent false even when the caller asks for attachment.
   * Attaching inside inflate would return the parent rather than the layout root that bind must
   * cast to ConstraintLayout. addView then attaches the root; a null parent with attachToParent
   * true throws NullPointerException.
   */
  @NonNull
  public static ActivitySettingModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingModifyPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The shared id variable is reassigned before every lookup, so after a break it holds exactly
    // the ID that failed. With all eight views present, control reaches the return and the throw
    // below never runs.
    missingId: {
      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etPwd2;
      EditText etPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.ivPwdStatus;
      ImageView ivPwdStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdStatus == null) {
        break missingId;
      }

      id = R.id.ivPwdStatus2;
      ImageView ivPwdStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdStatus2 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPhoneTip;
      TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tvPwdTip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tvPwdTip2;
      TextView tvPwdTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip2 == null) {
        break missingId;
      }

      return new ActivitySettingModifyPwdBinding((ConstraintLayout) rootView, etPwd, etPwd2,
          ivPwdStatus, ivPwdStatus2, tvConfirm, tvPhoneTip, tvPwdTip, tvPwdTip2);
    }
    // For example, a layout lacking tvPwdTip2 yields "Missing required view with ID: " followed by
    // that ID's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
