/*
 * Binds the activity_phone_setting layout to twelve typed views under a ConstraintLayout root: two
 * ConstraintLayout sections, an ImageView, six SwitchButton widgets and three TextViews. Inflating
 * goes through inflate, which delegates to bind, and bind may also be used on an existing tree.
 * bind searches the ids in a fixed order, stops at the first one that is absent and throws with
 * its resource name, so a binding is only ever returned with every field filled.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SwitchButton;

public final class ActivityPhoneSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneNetTipConfig;

  @NonNull
  public final ConstraintLayout clPhoneScreen;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchButton sbFloatGravityLeft;

  @NonNull
  public final SwitchButton sbFullScreen;

  @NonNull
  public final SwitchButton sbNorriNiaConfirm;

  @NonNull
  public final SwitchButton sbPhoneSwitchTip;

  @NonNull
  public final SwitchButton sbPhoneVoiceStatus;

  @NonNull
  public final SwitchButton sbScreenShotStatus;

  @NonNull
  public final TextView tvPhoneNetStatus;

  @NonNull
  public final TextView tvPhonePermission;

  @NonNull
  public final TextView tvPhoneScreenShotStatus;

  private ActivityPhoneSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneNetTipConfig, @NonNull ConstraintLayout clPhoneScreen,
      @NonNull ImageView ivBack, @NonNull SwitchButton sbFloatGravityLeft,
      @NonNull SwitchButton sbFullScreen, @NonNull SwitchButton sbNorriNiaConfirm,
      @NonNull SwitchButton sbPhoneSwitchTip, @NonNull SwitchButton sbPhoneVoiceStatus,
      @NonNull SwitchButton sbScreenShotStatus, @NonNull TextView tvPhoneNetStatus,
      @NonNull TextView tvPhonePermission, @NonNull TextView tvPhoneScreenShotStatus) {
    this.rootView = rootView;
    this.clPhoneNetTipConfig = clPhoneNetTipConfig;
    this.clPhoneScreen = clPhoneScreen;
    this.ivBack = ivBack;
    this.sbFloatGravityLeft = sbFloatGravityLeft;
    this.sbFullScreen = sbFullScreen;
    this.sbNorriNiaConfirm = sbNorriNiaConfirm;
    this.sbPhoneSwitchTip = sbPhoneSwitchTip;
    this.sbPhoneVoiceStatus = sbPhoneVoiceStatus;
    this.sbScreenShotStatus = sbScreenShotStatus;
    this.tvPhoneNetStatus = tvPhoneNetStatus;
    this.tvPhonePermission = tvPhonePermission;
    this.tvPhoneScreenShotStatus = tvPhoneScreenShotStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declared with the narrower ConstraintLayout type, which Java allows as a covariant override
    // of the View return in ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller receives an unattached
    // root and must add it to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root, not parent; bind below
    // then searches under that root in both cases, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_phone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes id first and then searches, so after any break id holds the view that
    // failed. For example, if only sbFullScreen is missing, the first four checks pass, the fifth
    // breaks, and the remaining seven ids are skipped.
    missingId: {
      id = R.id.clPhoneNetTipConfig;
      ConstraintLayout clPhoneNetTipConfig = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneNetTipConfig == null) {
        break missingId;
      }

      id = R.id.clPhoneScreen;
      ConstraintLayout clPhoneScreen = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneScreen == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sbFloatGravityLeft;
      SwitchButton sbFloatGravityLeft = ViewBindings.findChildViewById(rootView, id);
      if (sbFloatGravityLeft == null) {
        break missingId;
      }

      id = R.id.sbFullScreen;
      SwitchButton sbFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (sbFullScreen == null) {
        break missingId;
      }

      id = R.id.sbNorriNiaConfirm;
      SwitchButton sbNorriNiaConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sbNorriNiaConfirm == null) {
        break missingId;
      }

      id = R.id.sbPhoneSwitchTip;
      SwitchButton sbPhoneSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (sbPhoneSwitchTip == null) {
        break missingId;
      }

      id = R.id.sbPhoneVoiceStatus;
      SwitchButton sbPhoneVoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (sbPhoneVoiceStatus == null) {
        break missingId;
      }

      id = R.id.sbScreenShotStatus;
      SwitchButton sbScreenShotStatus = ViewBindings.findChildViewById(rootView, id);
      if (sbScreenShotStatus == null) {
        break missingId;
      }

      id = R.id.tvPhoneNetStatus;
      TextView tvPhoneNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNetStatus == null) {
        break missingId;
      }

      id = R.id.tvPhonePermission;
      TextView tvPhonePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePermission == null) {
        break missingId;
      }

      id = R.id.tvPhoneScreenShotStatus;
      TextView tvPhoneScreenShotStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneScreenShotStatus == null) {
        break missingId;
      }

      // Runs only after all twelve lookups returned non-null; the cast expects rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityPhoneSettingBinding((ConstraintLayout) rootView, clPhoneNetTipConfig,
          clPhoneScreen, ivBack, sbFloatGravityLeft, sbFullScreen, sbNorriNiaConfirm,
          sbPhoneSwitchTip, sbPhoneVoiceStatus, sbScreenShotStatus, tvPhoneNetStatus,
          tvPhonePermission, tvPhoneScreenShotStatus);
    }
    // Converts the failing numeric id into its full name of the form package:id/entry, such as one
    // ending in id/tvPhonePermission.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
