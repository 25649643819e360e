/*
 * Gives typed, non-null access to the views of the activity_phone_order_detail layout, so callers
 * skip repeated findViewById calls. Either inflate overload builds the view tree and passes its
 * root to bind, and bind can also wrap a tree inflated elsewhere. bind looks up every child by ID
 * in a fixed order and reaches the private constructor only after all of them are found, so every
 * public field is set once an instance exists. The root must be a StateLayout: getRoot returns it,
 * and the state field holds the same object. A missing child ends binding with a
 * NullPointerException that names that ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPhoneOrderDetailBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; bind stores the same object in state as well.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomUnPay;

  @NonNull
  public final ConstraintLayout clPayModel;

  @NonNull
  public final ConstraintLayout clPayTime;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ConstraintLayout clUnPay;

  /**
   * The view with this ID must be a RoundedImageView from the roundedimageview library, or the
   * typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivUnPay;

  @NonNull
  public final LinearLayout llCdkRoot;

  @NonNull
  public final RecyclerView rvCdk;

  /**
   * Same instance as rootView: bind fills it by casting the root instead of searching for a child,
   * so the layout needs no separate view with this ID.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as ImageView, so the view with this ID in the layout must be an ImageView, or the typed
   * lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView tvCopy;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCreateTimeKey;

  @NonNull
  public final TextView tvCreateTimeValue;

  @NonNull
  public final TextView tvGoodsDetail;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsPriceRmbChar;

  @NonNull
  public final TextView tvOrderNumKey;

  @NonNull
  public final TextView tvOrderNumValue;

  @NonNull
  public final TextView tvOrderStatusTxt;

  @NonNull
  public final TextView tvPayCountDown;

  @NonNull
  public final TextView tvPayModelKey;

  @NonNull
  public final TextView tvPayModelValue;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTimeKey;

  @NonNull
  public final TextView tvPayTimeValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusUnPay;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Only bind calls this, after every lookup has succeeded. The parameter order must match the
   * argument list at the end of bind, because many neighbours share a type and a swap would still
   * compile.
   */
  private ActivityPhoneOrderDetailBinding(@NonNull StateLayout rootView,
      @NonNull ConstraintLayout clBottomUnPay, @NonNull ConstraintLayout clPayModel,
      @NonNull ConstraintLayout clPayTime, @NonNull ConstraintLayout clStatus,
      @NonNull ConstraintLayout clUnPay, @NonNull RoundedImageView ivLogo,
      @NonNull ImageView ivStatus, @NonNull ImageView ivUnPay, @NonNull LinearLayout llCdkRoot,
      @NonNull RecyclerView rvCdk, @NonNull StateLayout state, @NonNull TextView tvAgain,
      @NonNull TextView tvCancel, @NonNull ImageView tvCopy, @NonNull TextView tvCountDown,
      @NonNull TextView tvCreateTimeKey, @NonNull TextView tvCreateTimeValue,
      @NonNull TextView tvGoodsDetail, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNum,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsPriceRmbChar,
      @NonNull TextView tvOrderNumKey, @NonNull TextView tvOrderNumValue,
      @NonNull TextView tvOrderStatusTxt, @NonNull TextView tvPayCountDown,
      @NonNull TextView tvPayModelKey, @NonNull TextView tvPayModelValue,
      @NonNull TextView tvPayPrice, @NonNull TextView tvPayTimeKey,
      @NonNull TextView tvPayTimeValue, @NonNull TextView tvStatus, @NonNull TextView tvStatusUnPay,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.clBottomUnPay = clBottomUnPay;
    this.clPayModel = clPayModel;
    this.clPayTime = clPayTime;
    this.clStatus = clStatus;
    this.clUnPay = clUnPay;
    this.ivLogo = ivLogo;
    this.ivStatus = ivStatus;
    this.ivUnPay = ivUnPay;
    this.llCdkRoot = llCdkRoot;
    this.rvCdk = rvCdk;
    this.state = state;
    this.tvAgain = tvAgain;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvCountDown = tvCountDown;
    this.tvCreateTimeKey = tvCreateTimeKey;
    this.tvCreateTimeValue = tvCreateTimeValue;
    this.tvGoodsDetail = tvGoodsDetail;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsPriceRmbChar = tvGoodsPriceRmbChar;
    this.tvOrderNumKey = tvOrderNumKey;
    this.tvOrderNumValue = tvOrderNumValue;
    this.tvOrderStatusTxt = tvOrderStatusTxt;
    this.tvPayCountDown = tvPayCountDown;
    this.tvPayModelKey = tvPayModelKey;
    this.tvPayModelValue = tvPayModelValue;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTimeKey = tvPayTimeKey;
    this.tvPayTimeValue = tvPayTimeValue;
    this.tvStatus = tvStatus;
    this.tvStatusUnPay = tvStatusUnPay;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    // Returns the StateLayout root; after inflate this is the newly created view, which is
    // attached to a parent only if attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are dropped and the view gets default params when something
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params for the root, but
    // attachToRoot is false so that adding the view is left to the flag checked next.
    View root = inflater.inflate(R.layout.activity_phone_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a child is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // id is set before each lookup, so after a break it still holds the failed ID. For example, if
    // clPayModel is absent, control leaves the block with id equal to R.id.clPayModel and the
    // clPayTime lookup never runs.
    missingId: {
      id = R.id.clBottomUnPay;
      // findChildViewById is generic, so the cast to the declared field type happens at this
      // assignment; a view of another class with this ID throws ClassCastException here rather
      // than the missing-view exception.
      ConstraintLayout clBottomUnPay = ViewBindings.findChildViewById(rootView, id);
      if (clBottomUnPay == null) {
        // Leaving the labeled block skips every later lookup and the constructor, and goes
        // straight to the throw after the block.
        break missingId;
      }

      id = R.id.clPayModel;
      ConstraintLayout clPayModel = ViewBindings.findChildViewById(rootView, id);
      if (clPayModel == null) {
        break missingId;
      }

      id = R.id.clPayTime;
      ConstraintLayout clPayTime = ViewBindings.findChildViewById(rootView, id);
      if (clPayTime == null) {
        break missingId;
      }

      id = R.id.clStatus;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.clUnPay;
      ConstraintLayout clUnPay = ViewBindings.findChildViewById(rootView, id);
      if (clUnPay == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      RoundedImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivUnPay;
      ImageView ivUnPay = ViewBindings.findChildViewById(rootView, id);
      if (ivUnPay == null) {
        break missingId;
      }

      id = R.id.llCdkRoot;
      LinearLayout llCdkRoot = ViewBindings.findChildViewById(rootView, id);
      if (llCdkRoot == null) {
        break missingId;
      }

      id = R.id.rvCdk;
      RecyclerView rvCdk = ViewBindings.findChildViewById(rootView, id);
      if (rvCdk == null) {
        break missingId;
      }

      // The root itself serves as state, with no lookup. If the root is not a StateLayout, this
      // cast throws ClassCastException, but only after the ten lookups above have all succeeded,
      // so an earlier missing child is reported first.
      StateLayout state = (StateLayout) rootView;

      id = R.id.tvAgain;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      ImageView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvCreateTimeKey;
      TextView tvCreateTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeKey == null) {
        break missingId;
      }

      id = R.id.tvCreateTimeValue;
      TextView tvCreateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeValue == null) {
        break missingId;
      }

      id = R.id.tvGoodsDetail;
      TextView tvGoodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDetail == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsNum;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodsPriceRmbChar;
      TextView tvGoodsPriceRmbChar = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceRmbChar == null) {
        break missingId;
      }

      id = R.id.tvOrderNumKey;
      TextView tvOrderNumKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumKey == null) {
        break missingId;
      }

      id = R.id.tvOrderNumValue;
      TextView tvOrderNumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumValue == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusTxt;
      TextView tvOrderStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTxt == null) {
        break missingId;
      }

      id = R.id.tvPayCountDown;
      TextView tvPayCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCountDown == null) {
        break missingId;
      }

      id = R.id.tvPayModelKey;
      TextView tvPayModelKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPayModelKey == null) {
        break missingId;
      }

      id = R.id.tvPayModelValue;
      TextView tvPayModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayModelValue == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPayTimeKey;
      TextView tvPayTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTimeKey == null) {
        break missingId;
      }

      id = R.id.tvPayTimeValue;
      TextView tvPayTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTimeValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusUnPay;
      TextView tvStatusUnPay = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUnPay == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all 33 child lookups succeeded; rootView is cast again here, so rootView
      // and state end up as one object.
      return new ActivityPhoneOrderDetailBinding((StateLayout) rootView, clBottomUnPay, clPayModel,
          clPayTime, clStatus, clUnPay, ivLogo, ivStatus, ivUnPay, llCdkRoot, rvCdk, state, tvAgain,
          tvCancel, tvCopy, tvCountDown, tvCreateTimeKey, tvCreateTimeValue, tvGoodsDetail,
          tvGoodsName, tvGoodsNum, tvGoodsPrice, tvGoodsPriceRmbChar, tvOrderNumKey, tvOrderNumValue,
          tvOrderStatusTxt, tvPayCountDown, tvPayModelKey, tvPayModelValue, tvPayPrice, tvPayTimeKey,
          tvPayTimeValue, tvStatus, tvStatusUnPay, tvTotalPrice);
    }
    // Turns the failed ID back into its resource name in package:type/entry form, for example one
    // ending in id/tvGoodsNum, so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes out as an unchecked NullPointerException; a partial binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
