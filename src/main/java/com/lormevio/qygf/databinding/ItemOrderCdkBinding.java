/*
 * Binds item_order_cdk, a ConstraintLayout root holding an ImageView and a TextView, to typed
 * fields. The inflate overloads build the tree and delegate to bind. bind finds ivCdkCopy and then
 * tvCdk by ID, and throws NullPointerException naming the first one missing.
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

public final class ItemOrderCdkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCdkCopy;

  @NonNull
  public final TextView tvCdk;

  private ItemOrderCdkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCdkCopy,
      @NonNull TextView tvCdk) {
    this.rootView = rootView;
    this.ivCdkCopy = ivCdkCopy;
    this.tvCdk = tvCdk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by inflate, so root is the item's ConstraintLayout; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_order_cdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCdkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being searched, so a break leaves it on the missing view: ivCdkCopy if it
    // is absent, otherwise tvCdk.
    missingId: {
      id = R.id.ivCdkCopy;
      ImageView ivCdkCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCdkCopy == null) {
        break missingId;
      }

      id = R.id.tvCdk;
      TextView tvCdk = ViewBindings.findChildViewById(rootView, id);
      if (tvCdk == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemOrderCdkBinding((ConstraintLayout) rootView, ivCdkCopy, tvCdk);
    }
    // Only a break reaches this line; getResourceName puts the readable ID name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
