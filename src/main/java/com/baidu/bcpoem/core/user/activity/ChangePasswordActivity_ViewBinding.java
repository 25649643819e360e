/*
 * Links ChangePasswordActivity's annotated fields to views found by id under the source view, and
 * routes every clickable view to onViewClicked through DebouncingOnClickListener. The constructor
 * must run before the activity touches any bound field; a missing id or wrong view type makes the
 * Butter Knife Utils lookups throw at that point. The seven clickable views are kept here so
 * unbind can detach their listeners. After unbind the activity's fields are null, and a second
 * unbind throws.
 */
package com.baidu.bcpoem.core.user.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is cleared on unbind to mark the bindings as released.
   */
  public ChangePasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity holds its own typed reference
   * to the same view.
   */
  public View oldDeletePwdView;

  public View oldPasswordVisibleView;

  public View deletePwdView;

  public View passwordVisibleView;

  public View deletePwdConfirmView;

  public View passwordVisibleConfirmView;

  public View changePasswordView;

  /**
   * The three text fields are bound by type alone, with no listener. Each icon and the submit
   * button is found, cast to its field type and given a listener that forwards the clicked view,
   * so onViewClicked can branch on its id.
   */
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.old_delete_pwd, "field 'mOldDeletePwd' and method 'onViewClicked'");
    target.mOldDeletePwd = Utils.castView(view, R.id.old_delete_pwd, "field 'mOldDeletePwd'", ImageView.class);
    oldDeletePwdView = view;
    // Butter Knife's debouncing listener ignores a second click on any bound view that arrives
    // before the first has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.old_password_is_visible, "field 'mOldPasswordVisible' and method 'onViewClicked'");
    target.mOldPasswordVisible = Utils.castView(view, R.id.old_password_is_visible, "field 'mOldPasswordVisible'", ImageView.class);
    oldPasswordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mNewPassword'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_pwd, "field 'mDeletePwd' and method 'onViewClicked'");
    target.mDeletePwd = Utils.castView(view, R.id.delete_pwd, "field 'mDeletePwd'", ImageView.class);
    deletePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_is_visible, "field 'mPasswordVisible' and method 'onViewClicked'");
    target.mPasswordVisible = Utils.castView(view, R.id.password_is_visible, "field 'mPasswordVisible'", ImageView.class);
    passwordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAgainNewPassword = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'mAgainNewPassword'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_pwd_confirm, "field 'mDeletePwdConfirm' and method 'onViewClicked'");
    target.mDeletePwdConfirm = Utils.castView(view, R.id.delete_pwd_confirm, "field 'mDeletePwdConfirm'", ImageView.class);
    deletePwdConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_is_visible_confirm, "field 'mPasswordVisibleConfirm' and method 'onViewClicked'");
    target.mPasswordVisibleConfirm = Utils.castView(view, R.id.password_is_visible_confirm, "field 'mPasswordVisibleConfirm'", ImageView.class);
    passwordVisibleConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'mChangePassword' and method 'onViewClicked'");
    target.mChangePassword = Utils.castView(view, R.id.change_password, "field 'mChangePassword'", Button.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target reference first, so a repeat call fails with IllegalStateException rather
   * than touching null views. Then it nulls every bound field and detaches and drops each stored
   * clickable view.
   */
  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPassword = null;
    target.mOldDeletePwd = null;
    target.mOldPasswordVisible = null;
    target.mNewPassword = null;
    target.mDeletePwd = null;
    target.mPasswordVisible = null;
    target.mAgainNewPassword = null;
    target.mDeletePwdConfirm = null;
    target.mPasswordVisibleConfirm = null;
    target.mChangePassword = null;

    oldDeletePwdView.setOnClickListener(null);
    oldDeletePwdView = null;
    oldPasswordVisibleView.setOnClickListener(null);
    oldPasswordVisibleView = null;
    deletePwdView.setOnClickListener(null);
    deletePwdView = null;
    passwordVisibleView.setOnClickListener(null);
    passwordVisibleView = null;
    deletePwdConfirmView.setOnClickListener(null);
    deletePwdConfirmView = null;
    passwordVisibleConfirmView.setOnClickListener(null);
    passwordVisibleConfirmView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
