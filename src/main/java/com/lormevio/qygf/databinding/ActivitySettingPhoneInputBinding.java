/*
 * Holds typed references to the phone-input layout: the etPhone EditText, three TextViews and a
 * plain View, vDivider, all under a ConstraintLayout root. Callers obtain it through inflate or
 * bind. bind resolves the five children in declaration order and throws NullPointerException with
 * the name of the first missing one.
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

public final class ActivitySettingPhoneInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhonePrefix;

  /**
   * Typed as plain View, so any view class under R.id.vDivider satisfies the lookup in bind.
   */
  @NonNull
  public final View vDivider;

  private ActivitySettingPhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhone, @NonNull TextView tvInputTip, @NonNull TextView tvNext,
      @NonNull TextView tvPhonePrefix, @NonNull View vDivider) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.tvInputTip = tvInputTip;
    this.tvNext = tvNext;
    this.tvPhonePrefix = tvPhonePrefix;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root's layout_ attributes are not turned into layout params, and
   * nothing is attached.
   */
  @NonNull
  public static ActivitySettingPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_phone_input, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPhoneInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // break exits with id set to the failed lookup's ID. For instance, a missing tvPhonePrefix
    // leaves id equal to R.id.tvPhonePrefix and skips both the vDivider lookup and the return.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPhonePrefix;
      TextView tvPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ActivitySettingPhoneInputBinding((ConstraintLayout) rootView, etPhone, tvInputTip,
          tvNext, tvPhonePrefix, vDivider);
    }
    // getResourceName yields the package-qualified name of that ID, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
