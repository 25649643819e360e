/*
 * Binds the activity_phone_order_pay layout: a LinearLayout root and twelve required descendants,
 * namely three ConstraintLayouts, two ImageViews, one RoundedImageView and six TextViews. inflate
 * produces the tree and hands it to bind. bind checks the views one by one in a fixed order and
 * either returns a binding holding all twelve or throws on the first absent id. The fields are
 * final and set once in the private constructor, so callers read the views directly and get no
 * null from a successful bind.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPhoneOrderPayBinding implements ViewBinding {
  /**
   * getRoot() returns this; the constructor receives the same view bind was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGoodsInfo;

  @NonNull
  public final ConstraintLayout clPayAli;

  @NonNull
  public final ConstraintLayout clPayWechat;

  @NonNull
  public final ImageView ivAli;

  /**
   * Typed as the library's RoundedImageView, so bind fails with ClassCastException if the layout
   * declares a different class under ivGoodsImg.
   */
  @NonNull
  public final RoundedImageView ivGoodsImg;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsOptionMsg;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTotalPrice;

  private ActivityPhoneOrderPayBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGoodsInfo, @NonNull ConstraintLayout clPayAli,
      @NonNull ConstraintLayout clPayWechat, @NonNull ImageView ivAli,
      @NonNull RoundedImageView ivGoodsImg, @NonNull ImageView ivWechat,
      @NonNull TextView tvAgreement, @NonNull TextView tvCountDown, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsOptionMsg, @NonNull TextView tvPay, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.clGoodsInfo = clGoodsInfo;
    this.clPayAli = clPayAli;
    this.clPayWechat = clPayWechat;
    this.ivAli = ivAli;
    this.ivGoodsImg = ivGoodsImg;
    this.ivWechat = ivWechat;
    this.tvAgreement = tvAgreement;
    this.tvCountDown = tvCountDown;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsOptionMsg = tvGoodsOptionMsg;
    this.tvPay = tvPay;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not parent, and bind casts that
    // root to LinearLayout. addView then attaches it only when requested, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_phone_order_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneOrderPayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest.
      // With both tvPay and tvTotalPrice gone, the message cites tvPay.
      id = R.id.clGoodsInfo;
      ConstraintLayout clGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsInfo == null) {
        break missingId;
      }

      id = R.id.clPayAli;
      ConstraintLayout clPayAli = ViewBindings.findChildViewById(rootView, id);
      if (clPayAli == null) {
        break missingId;
      }

      id = R.id.clPayWechat;
      ConstraintLayout clPayWechat = ViewBindings.findChildViewById(rootView, id);
      if (clPayWechat == null) {
        break missingId;
      }

      id = R.id.ivAli;
      ImageView ivAli = ViewBindings.findChildViewById(rootView, id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.ivGoodsImg;
      RoundedImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsOptionMsg;
      TextView tvGoodsOptionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsOptionMsg == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityPhoneOrderPayBinding((LinearLayout) rootView, clGoodsInfo, clPayAli,
          clPayWechat, ivAli, ivGoodsImg, ivWechat, tvAgreement, tvCountDown, tvGoodsName,
          tvGoodsOptionMsg, tvPay, tvTotalPrice);
    }
    // id still holds the last lookup attempted, which is the one that failed, and getResourceName
    // turns it into the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
