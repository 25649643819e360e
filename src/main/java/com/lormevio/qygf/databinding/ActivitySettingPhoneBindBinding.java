/*
 * Holds typed references to the phone-bind layout: a ConstraintLayout root, a nested
 * ConstraintLayout clPhoneBind and the tvPhone TextView. inflate builds the tree and passes its
 * root to bind. bind finds both children and throws, naming the first ID it cannot find.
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

public final class ActivitySettingPhoneBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child distinct from rootView, found by R.id.clPhoneBind; findChildViewById searches the
   * views under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clPhoneBind;

  @NonNull
  public final TextView tvPhone;

  private ActivitySettingPhoneBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneBind, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.clPhoneBind = clPhoneBind;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here whatever the caller passed, so the returned view is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_setting_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPhoneBindBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If clPhoneBind is absent, tvPhone is never looked up, and the message names clPhoneBind even
    // when both are missing.
    missingId: {
      id = R.id.clPhoneBind;
      ConstraintLayout clPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneBind == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivitySettingPhoneBindBinding((ConstraintLayout) rootView, clPhoneBind, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
