/*
 * Binds the fragment_bottom_avatar layout to typed references for its two image views, one
 * RecyclerView and four text views, held under a LinearLayout root. Callers get an instance from
 * either inflate overload, both of which end in bind, or by passing an already inflated root
 * straight to bind. bind looks up every required child by id in a set order and constructs the
 * holder only once all seven are found. Otherwise it throws, naming the first id it could not
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

/**
 * Instances can only come from bind because the constructor is private, so every public field is
 * non-null once an object exists.
 */
public final class FragmentBottomAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarSelect;

  @NonNull
  public final ImageView ivCurrentAvatar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAvatarContent;

  @NonNull
  public final TextView tvAvatarTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private FragmentBottomAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatarSelect, @NonNull ImageView ivCurrentAvatar,
      @NonNull RecyclerView rvList, @NonNull TextView tvAvatarContent,
      @NonNull TextView tvAvatarTip, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivAvatarSelect = ivAvatarSelect;
    this.ivCurrentAvatar = ivCurrentAvatar;
    this.rvList = rvList;
    this.tvAvatarContent = tvAvatarContent;
    this.tvAvatarTip = tvAvatarTip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Returns the same root view that was passed to bind, typed as LinearLayout instead of the
   * interface's plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself;
    // attachment, when requested, is done by hand below, and passing true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_bottom_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If any lookup returns null, the break skips the constructor while id still holds that
    // lookup's id. For example, with rvList absent, id is R.id.rvList and the message names it.
    missingId: {
      id = R.id.ivAvatarSelect;
      ImageView ivAvatarSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSelect == null) {
        break missingId;
      }

      id = R.id.ivCurrentAvatar;
      ImageView ivCurrentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentAvatar == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAvatarContent;
      TextView tvAvatarContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarContent == null) {
        break missingId;
      }

      id = R.id.tvAvatarTip;
      TextView tvAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTip == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new FragmentBottomAvatarBinding((LinearLayout) rootView, ivAvatarSelect,
          ivCurrentAvatar, rvList, tvAvatarContent, tvAvatarTip, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
