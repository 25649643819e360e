/*
 * Gives typed references to the eight child views of the tools mall goods option dialog layout,
 * which is rooted in a LinearLayout. Besides platform views, it binds a RoundedImageView, a
 * NumModifyView and a RecyclerView, each field declared with its exact class so callers need no
 * casts. Both inflate methods delegate to bind, which creates the instance only after every ID
 * resolves, so all fields are non-null and final.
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
import com.lormevio.qygf.widgets.NumModifyView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentToolsMallGoodsOptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivGoodsOptionImg;

  @NonNull
  public final NumModifyView numView;

  @NonNull
  public final RecyclerView rvGoodsOption;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSoldCount;

  /**
   * Private so that bind is the only way to obtain an instance, which is what keeps every field
   * non-null.
   */
  private FragmentToolsMallGoodsOptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RoundedImageView ivGoodsOptionImg,
      @NonNull NumModifyView numView, @NonNull RecyclerView rvGoodsOption,
      @NonNull TextView tvBuy, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSoldCount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoodsOptionImg = ivGoodsOptionImg;
    this.numView = numView;
    this.rvGoodsOption = rvGoodsOption;
    this.tvBuy = tvBuy;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvSoldCount = tvSoldCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsMallGoodsOptionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to resolve its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsMallGoodsOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.fragment_tools_mall_goods_option_dialog, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsMallGoodsOptionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so a break exits with the ID of the first absent view.
    // If numView is missing, the search stops there and rvGoodsOption and the later views are
    // never looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGoodsOptionImg;
      RoundedImageView ivGoodsOptionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsOptionImg == null) {
        break missingId;
      }

      id = R.id.numView;
      NumModifyView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.rvGoodsOption;
      RecyclerView rvGoodsOption = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsOption == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSoldCount;
      TextView tvSoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldCount == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here, after all eight lookups.
      return new FragmentToolsMallGoodsOptionDialogBinding((LinearLayout) rootView, ivClose,
          ivGoodsOptionImg, numView, rvGoodsOption, tvBuy, tvOriginPrice, tvPrice, tvSoldCount);
    }
    // Resolves the integer ID to a name such as package:id/numView, which the exception message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
