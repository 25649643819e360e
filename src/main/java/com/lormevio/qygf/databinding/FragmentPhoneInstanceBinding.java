/*
 * Binds the views of the fragment_phone_instance layout, including a PhoneInstanceView, to typed
 * fields. inflate creates the tree from the layout and hands its root to bind. bind searches for
 * eight required children in a fixed order and builds the instance through the private constructor
 * only when all are found. Otherwise it throws with the name of the first missing id.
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
import com.lormevio.qygf.widgets.PhoneInstanceView;

public final class FragmentPhoneInstanceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the top view to ConstraintLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneMsg;

  @NonNull
  public final ConstraintLayout clPhoneScreen;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivPhoneVipLevel;

  /**
   * findChildViewById is generic, so assigning its result here casts the found view to
   * PhoneInstanceView; a view of another type under this id fails with ClassCastException.
   */
  @NonNull
  public final PhoneInstanceView phoneView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvPhoneId;

  @NonNull
  public final TextView tvPhoneName;

  private FragmentPhoneInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneMsg, @NonNull ConstraintLayout clPhoneScreen,
      @NonNull ImageView ivCopy, @NonNull ImageView ivPhoneVipLevel,
      @NonNull PhoneInstanceView phoneView, @NonNull TextView tvIndex, @NonNull TextView tvPhoneId,
      @NonNull TextView tvPhoneName) {
    this.rootView = rootView;
    this.clPhoneMsg = clPhoneMsg;
    this.clPhoneScreen = clPhoneScreen;
    this.ivCopy = ivCopy;
    this.ivPhoneVipLevel = ivPhoneVipLevel;
    this.phoneView = phoneView;
    this.tvIndex = tvIndex;
    this.tvPhoneId = tvPhoneId;
    this.tvPhoneName = tvPhoneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root rather than parent;
    // attaching happens afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_phone_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneInstanceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Every lookup stores its id first, so a break leaves id naming the failed child; with tvIndex
    // and tvPhoneName both absent, tvIndex is reported.
    missingId: {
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

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivPhoneVipLevel;
      ImageView ivPhoneVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneVipLevel == null) {
        break missingId;
      }

      id = R.id.phoneView;
      PhoneInstanceView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvPhoneId;
      TextView tvPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneId == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      return new FragmentPhoneInstanceBinding((ConstraintLayout) rootView, clPhoneMsg, clPhoneScreen,
          ivCopy, ivPhoneVipLevel, phoneView, tvIndex, tvPhoneId, tvPhoneName);
    }
    // Only reached by a break; the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
