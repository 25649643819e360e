/*
 * Binds the views of the activity_phone_renew_goods layout to typed final fields under a
 * ConstraintLayout root. Both inflate overloads create the view tree and hand its root to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind looks up nine child ids
 * one at a time. It then either builds the binding, whose fields all point into the tree returned
 * by getRoot, or throws with the name of the first id it could not find.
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
import com.lormevio.qygf.widgets.CustomScrollView;

public final class ActivityPhoneRenewGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llNumOperation;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvPhoneList;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPay;

  private ActivityPhoneRenewGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivReduce,
      @NonNull LinearLayout llNumOperation, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvPhoneList, @NonNull CustomScrollView scrollView,
      @NonNull StateLayout state, @NonNull TextView tvNum, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.llNumOperation = llNumOperation;
    this.rvGoods = rvGoods;
    this.rvPhoneList = rvPhoneList;
    this.scrollView = scrollView;
    this.state = state;
    this.tvNum = tvNum;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRenewGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRenewGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root can get layout params from it. attachToRoot stays false so
    // inflate returns the layout's own root rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_phone_renew_goods, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRenewGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every check assigns id before searching, so a break leaves id on the failing view. For
    // example, with ivAdd and ivReduce present but llNumOperation absent, the block exits at the
    // third check and the six later ids are never searched.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.llNumOperation;
      LinearLayout llNumOperation = ViewBindings.findChildViewById(rootView, id);
      if (llNumOperation == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rvPhoneList;
      RecyclerView rvPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast requires rootView itself to be a
      // ConstraintLayout, otherwise it throws ClassCastException here.
      return new ActivityPhoneRenewGoodsBinding((ConstraintLayout) rootView, ivAdd, ivReduce,
          llNumOperation, rvGoods, rvPhoneList, scrollView, state, tvNum, tvPay);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // tvPay yields a message ending in id/tvPay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
