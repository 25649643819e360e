/*
 * Gives typed access to the item_phone_add_3 layout: a LinearLayout root holding another
 * LinearLayout, a ConstraintLayout, an ImageView, a BLTextView and a TextView. inflate builds the
 * tree and passes its root to bind. bind looks up the five children by ID in a fixed order, casts
 * the root to LinearLayout and builds the binding. If an ID is missing, it throws
 * NullPointerException naming the first one it could not find.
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
import com.lormevio.qygf.widgets.backgroundlib.view.BLTextView;

public final class ItemPhoneAdd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, and bind looks it up as a LinearLayout; it is a child found by ID, not the
   * root.
   */
  @NonNull
  public final LinearLayout clAddPhone;

  @NonNull
  public final ConstraintLayout clPhoneMsg;

  @NonNull
  public final ImageView ivPhoneVipLevel;

  /**
   * Stored as BLTextView, so the view with this ID must be that class; bind assigns the lookup
   * result without any other check.
   */
  @NonNull
  public final BLTextView tvAdd;

  @NonNull
  public final TextView tvPhoneName;

  private ItemPhoneAdd3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout clAddPhone,
      @NonNull ConstraintLayout clPhoneMsg, @NonNull ImageView ivPhoneVipLevel,
      @NonNull BLTextView tvAdd, @NonNull TextView tvPhoneName) {
    this.rootView = rootView;
    this.clAddPhone = clAddPhone;
    this.clPhoneMsg = clPhoneMsg;
    this.ivPhoneVipLevel = ivPhoneVipLevel;
    this.tvAdd = tvAdd;
    this.tvPhoneName = tvPhoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAdd3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAdd3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the item's LinearLayout, and the view is added to parent
    // afterward only if requested; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_phone_add_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAdd3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so the first null ends the block with id naming that
    // view. For example, if both clPhoneMsg and tvAdd are absent, only clPhoneMsg is reported.
    missingId: {
      id = R.id.clAddPhone;
      LinearLayout clAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (clAddPhone == null) {
        break missingId;
      }

      id = R.id.clPhoneMsg;
      ConstraintLayout clPhoneMsg = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneMsg == null) {
        break missingId;
      }

      // The later lookups run only after clAddPhone and clPhoneMsg were both found.
      id = R.id.ivPhoneVipLevel;
      ImageView ivPhoneVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneVipLevel == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      BLTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException even
      // though all five children were found.
      return new ItemPhoneAdd3Binding((LinearLayout) rootView, clAddPhone, clPhoneMsg,
          ivPhoneVipLevel, tvAdd, tvPhoneName);
    }
    // Resolves the failing ID to its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
