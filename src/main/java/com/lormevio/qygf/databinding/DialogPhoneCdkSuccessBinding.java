/*
 * Inflates the dialog_phone_cdk_success layout and keeps typed references to its ConstraintLayout
 * root and seven child views, so each view is looked up by id only once. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor. bind must find every listed
 * view or it throws before any instance exists, so every binding it returns has all fields set.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.backgroundlib.view.BLTextView;

public final class DialogPhoneCdkSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVipLevelBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BLTextView tvPositive;

  @NonNull
  public final TextView tvStatusContent;

  @NonNull
  public final TextView tvStatusTitle;

  private DialogPhoneCdkSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVipLevelBg, @NonNull ImageView ivClose, @NonNull ImageView ivVipLevel,
      @NonNull LinearLayout llContent, @NonNull BLTextView tvPositive,
      @NonNull TextView tvStatusContent, @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.flVipLevelBg = flVipLevelBg;
    this.ivClose = ivClose;
    this.ivVipLevel = ivVipLevel;
    this.llContent = llContent;
    this.tvPositive = tvPositive;
    this.tvStatusContent = tvStatusContent;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneCdkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneCdkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching happens
    // separately below. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_phone_cdk_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCdkSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below; reaching the
    // return at its end means all seven views were found.
    missingId: {
      id = R.id.flVipLevelBg;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      FrameLayout flVipLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (flVipLevelBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVipLevel;
      ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvStatusContent;
      TextView tvStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusContent == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new DialogPhoneCdkSuccessBinding((ConstraintLayout) rootView, flVipLevelBg, ivClose,
          ivVipLevel, llContent, tvPositive, tvStatusContent, tvStatusTitle);
    }
    // Example: if ivVipLevel is missing, id still holds R.id.ivVipLevel, the lookups from
    // llContent onward never run, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
