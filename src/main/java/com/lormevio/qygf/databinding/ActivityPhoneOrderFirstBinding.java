/*
 * Gives typed, non-null access to the views of the activity_phone_order_first layout, whose root
 * is a ConstraintLayout. The inflate overloads create the tree and hand it to bind, which looks up
 * nine children by ID in order and stops at the first absent one with a NullPointerException that
 * names it. Only a complete lookup reaches the private constructor, so every field of a returned
 * binding is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

public final class ActivityPhoneOrderFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayRoot;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llNumOperation;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A child found by R.id.state, not the root, so the root stays a ConstraintLayout and this view
   * is a separate object from the one getRoot returns.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPay;

  private ActivityPhoneOrderFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayRoot, @NonNull FrameLayout flContent,
      @NonNull ImageView ivAdd, @NonNull ImageView ivReduce, @NonNull LinearLayout llNumOperation,
      @NonNull RecyclerView rvList, @NonNull StateLayout state, @NonNull TextView tvNum,
      @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.clPayRoot = clPayRoot;
    this.flContent = flContent;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.llNumOperation = llNumOperation;
    this.rvList = rvList;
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
  public static ActivityPhoneOrderFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneOrderFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; adding happens below,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_order_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneOrderFirstBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // id holds the ID being looked up, so after a break it names the failed view. If ivReduce is
    // missing, the message reports ivReduce, and the llNumOperation, rvList, state, tvNum and
    // tvPay lookups are skipped.
    missingId: {
      id = R.id.clPayRoot;
      ConstraintLayout clPayRoot = ViewBindings.findChildViewById(rootView, id);
      if (clPayRoot == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state;
      // Typed as StateLayout, so the view with this ID must be of that class, or the assignment
      // throws ClassCastException.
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

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException only after all nine lookups have passed.
      return new ActivityPhoneOrderFirstBinding((ConstraintLayout) rootView, clPayRoot, flContent,
          ivAdd, ivReduce, llNumOperation, rvList, state, tvNum, tvPay);
    }
    // getResourceName converts the failed integer ID to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
