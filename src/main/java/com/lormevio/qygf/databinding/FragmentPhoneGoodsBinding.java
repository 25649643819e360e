/*
 * Binds the views of the fragment_phone_goods layout to typed fields. Both inflate overloads build
 * the tree and call bind, which finds three required children by id and passes them with the root
 * to the private constructor. A missing child stops binding with an exception, so a built instance
 * never holds a null view.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentPhoneGoodsBinding implements ViewBinding {
  /**
   * bind casts the layout's top view to LinearLayout, so the root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivGoodsDesc;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout state;

  private FragmentPhoneGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivGoodsDesc, @NonNull RecyclerView rvList,
      @NonNull StateLayout state) {
    this.rootView = rootView;
    this.ivGoodsDesc = ivGoodsDesc;
    this.rvList = rvList;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while attachToRoot false makes inflate return the new
    // root, which bind needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneGoodsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // id is set before each search, so a break leaves it on the first missing child in the order
    // ivGoodsDesc, rvList, state.
    missingId: {
      id = R.id.ivGoodsDesc;
      RoundedImageView ivGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsDesc == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new FragmentPhoneGoodsBinding((LinearLayout) rootView, ivGoodsDesc, rvList, state);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
