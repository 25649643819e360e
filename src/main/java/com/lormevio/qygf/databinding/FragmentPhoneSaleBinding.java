/*
 * Binds the fragment_phone_sale layout's image and two text views to typed fields. inflate builds
 * the view tree and passes its root to bind. bind requires all three children, in the order
 * ivSale, tvSale, tvSaleCount, and builds the instance only when each one is found.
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

public final class FragmentPhoneSaleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the top view to ConstraintLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvSaleCount;

  private FragmentPhoneSaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSale,
      @NonNull TextView tvSale, @NonNull TextView tvSaleCount) {
    this.rootView = rootView;
    this.ivSale = ivSale;
    this.tvSale = tvSale;
    this.tvSaleCount = tvSaleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attachToRoot false makes inflate return the root itself;
    // parent must then be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneSaleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // id is updated before each lookup, so if tvSale and tvSaleCount are both missing, the message
    // names tvSale.
    missingId: {
      id = R.id.ivSale;
      ImageView ivSale = ViewBindings.findChildViewById(rootView, id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tvSaleCount;
      TextView tvSaleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleCount == null) {
        break missingId;
      }

      return new FragmentPhoneSaleBinding((ConstraintLayout) rootView, ivSale, tvSale, tvSaleCount);
    }
    // Reached only by a break; converts the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
