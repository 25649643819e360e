/*
 * Wraps one inflated item_phone_grid_5 layout, whose root is a ConstraintLayout, in an object that
 * exposes the root and ten of its descendant views as public final fields. Both inflate overloads
 * funnel into bind. bind looks each descendant up by id beneath the root and calls the private
 * constructor only after every lookup has found a view, so no field of a returned instance is
 * null. If a view is missing, no binding is built and a NullPointerException names the first
 * absent id.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPhoneGrid5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneMsg;

  @NonNull
  public final ConstraintLayout clPhoneScreen;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind fills it by casting the root
   * rather than by searching for a child with that id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RoundedImageView ivPhoneScreen;

  @NonNull
  public final ImageView ivPhoneStatus;

  @NonNull
  public final ImageView ivPhoneVipLevel;

  @NonNull
  public final ConstraintLayout llPhoneStatus;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneStatus;

  @NonNull
  public final View vTopBarrier;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked.
   */
  private ItemPhoneGrid5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneMsg, @NonNull ConstraintLayout clPhoneScreen,
      @NonNull ConstraintLayout clRoot, @NonNull RoundedImageView ivPhoneScreen,
      @NonNull ImageView ivPhoneStatus, @NonNull ImageView ivPhoneVipLevel,
      @NonNull ConstraintLayout llPhoneStatus, @NonNull TextView tvCountDownTime,
      @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneStatus, @NonNull View vTopBarrier) {
    this.rootView = rootView;
    this.clPhoneMsg = clPhoneMsg;
    this.clPhoneScreen = clPhoneScreen;
    this.clRoot = clRoot;
    this.ivPhoneScreen = ivPhoneScreen;
    this.ivPhoneStatus = ivPhoneStatus;
    this.ivPhoneVipLevel = ivPhoneVipLevel;
    this.llPhoneStatus = llPhoneStatus;
    this.tvCountDownTime = tvCountDownTime;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneStatus = tvPhoneStatus;
    this.vTopBarrier = vTopBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGrid5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its own layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGrid5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attach set to false so the inflater can build LayoutParams that match
    // that parent, then attaches below only on request; with attachToParent true and a null
    // parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_phone_grid_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGrid5Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both clPhoneMsg and
      // tvPhoneName are absent, only clPhoneMsg's id is reported.
      id = R.id.clPhoneMsg;
      ConstraintLayout clPhoneMsg = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneMsg == null) {
        break missingId;
      }

      id = R.id.clPhoneScreen;
      ConstraintLayout clPhoneScreen = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneScreen == null) {
        break missingId;
      }

      // The root is cast, not looked up, so clRoot needs no null check; if the layout's root is
      // not a ConstraintLayout, this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivPhoneScreen;
      RoundedImageView ivPhoneScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneScreen == null) {
        break missingId;
      }

      id = R.id.ivPhoneStatus;
      ImageView ivPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneStatus == null) {
        break missingId;
      }

      id = R.id.ivPhoneVipLevel;
      ImageView ivPhoneVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneVipLevel == null) {
        break missingId;
      }

      id = R.id.llPhoneStatus;
      ConstraintLayout llPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tvPhoneStatus;
      TextView tvPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      id = R.id.vTopBarrier;
      View vTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vTopBarrier == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the same root is cast again for the
      // private field.
      return new ItemPhoneGrid5Binding((ConstraintLayout) rootView, clPhoneMsg, clPhoneScreen,
          clRoot, ivPhoneScreen, ivPhoneStatus, ivPhoneVipLevel, llPhoneStatus, tvCountDownTime,
          tvPhoneName, tvPhoneStatus, vTopBarrier);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
