/*
 * Binds the fragment_login_pwd layout, whose thirteen children under a LinearLayout root include a
 * ConstraintLayout, a CheckBox, two EditTexts, two ImageViews, five TextViews and two plain Views.
 * The inflate overloads produce the view tree and pass it to bind, and bind may also be called
 * directly on a root inflated elsewhere. bind looks up each child by id in a set order, keeping
 * the current id in a local so that a failure can be reported by name. It builds the holder of
 * final references only after all thirteen lookups succeed.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class FragmentLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final CheckBox cpAgree;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final ImageView ivPwdStatus;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOneKey;

  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider2;

  /**
   * Reached only from bind, after every one of the thirteen references has been checked against
   * null.
   */
  private FragmentLoginPwdBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPwd, @NonNull CheckBox cpAgree, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull ImageView ivPwdClear, @NonNull ImageView ivPwdStatus,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvLogin, @NonNull TextView tvOneKey,
      @NonNull TextView tvPhonePrefix, @NonNull TextView tvPrivacy, @NonNull View vDivider,
      @NonNull View vDivider2) {
    this.rootView = rootView;
    this.clPwd = clPwd;
    this.cpAgree = cpAgree;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivPwdClear = ivPwdClear;
    this.ivPwdStatus = ivPwdStatus;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvOneKey = tvOneKey;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPrivacy = tvPrivacy;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, the same object the caller passed
   * in or the inflater created.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent; addView
    // then attaches it only if requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first one to return null breaks out with id still set to
    // its value, skipping the remaining lookups. For example, if etPwd is absent, clPwd, cpAgree
    // and etPhone are found, id becomes R.id.etPwd, and the error names etPwd.
    missingId: {
      id = R.id.clPwd;
      ConstraintLayout clPwd = ViewBindings.findChildViewById(rootView, id);
      if (clPwd == null) {
        break missingId;
      }

      id = R.id.cpAgree;
      CheckBox cpAgree = ViewBindings.findChildViewById(rootView, id);
      if (cpAgree == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivPwdClear;
      ImageView ivPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdClear == null) {
        break missingId;
      }

      id = R.id.ivPwdStatus;
      ImageView ivPwdStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdStatus == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvOneKey;
      TextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.tvPhonePrefix;
      TextView tvPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new FragmentLoginPwdBinding((LinearLayout) rootView, clPwd, cpAgree, etPhone, etPwd,
          ivPwdClear, ivPwdStatus, tvForgetPwd, tvLogin, tvOneKey, tvPhonePrefix, tvPrivacy,
          vDivider, vDivider2);
    }
    // Converts the int id into its resource name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
