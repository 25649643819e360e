/*
 * Binds the item_phone_add_4 layout to typed references for its five child views. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each child by id below
 * that root and builds an instance only when all are found; the instance holds no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ItemPhoneAdd4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clAddPhone;

  @NonNull
  public final ConstraintLayout clPhoneMsg;

  @NonNull
  public final ImageView ivPhoneVipLevel;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvPhoneName;

  /**
   * Private, so bind is the only way to get an instance, and every field is set to a view it
   * actually found.
   */
  private ItemPhoneAdd4Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout clAddPhone,
      @NonNull ConstraintLayout clPhoneMsg, @NonNull ImageView ivPhoneVipLevel,
      @NonNull TextView tvAdd, @NonNull TextView tvPhoneName) {
    this.rootView = rootView;
    this.clAddPhone = clAddPhone;
    this.clPhoneMsg = clPhoneMsg;
    this.ivPhoneVipLevel = ivPhoneVipLevel;
    this.tvAdd = tvAdd;
    this.tvPhoneName = tvPhoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAdd4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAdd4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only uses parent to build layout params for the
    // root; the addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_phone_add_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAdd4Binding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break the code below names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.clAddPhone;
      LinearLayout clAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (clAddPhone == null) {
        break missingId;
      }

      id = R.id.clPhoneMsg;
      ConstraintLayout clPhoneMsg = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneMsg == null) {
        break missingId;
      }

      id = R.id.ivPhoneVipLevel;
      ImageView ivPhoneVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneVipLevel == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      return new ItemPhoneAdd4Binding((LinearLayout) rootView, clAddPhone, clPhoneMsg,
          ivPhoneVipLevel, tvAdd, tvPhoneName);
    }
    // Reached only through a break; getResourceName yields a full name of the form
    // package:id/tvAdd, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
