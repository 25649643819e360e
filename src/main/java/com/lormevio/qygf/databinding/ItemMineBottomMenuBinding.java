/*
 * Gives typed access to the item_mine_bottom_menu layout: a LinearLayout root holding a
 * ConstraintLayout, two ImageViews and a TextView. inflate builds the tree and calls bind. bind
 * looks up the four children by ID in a fixed order, casts the root to LinearLayout and builds the
 * binding, or throws NullPointerException naming the first ID it could not find.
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

public final class ItemMineBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout inside the root that is found by ID; it is separate from the root, which is
   * a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clImgRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvText;

  private ItemMineBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clImgRoot, @NonNull ImageView ivIcon, @NonNull ImageView ivTag,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clImgRoot = clImgRoot;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root has no parent layout params and is
    // not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the item view rather than parent; attachment
    // follows by hand, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBottomMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every ID is written to id before its search, so breaking out leaves id on the missing view.
    // If both ivIcon and ivTag are absent, only ivIcon is reported.
    missingId: {
      id = R.id.clImgRoot;
      ConstraintLayout clImgRoot = ViewBindings.findChildViewById(rootView, id);
      if (clImgRoot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Cast of the root to LinearLayout, which throws ClassCastException if the layout's root has
      // another type.
      return new ItemMineBottomMenuBinding((LinearLayout) rootView, clImgRoot, ivIcon, ivTag,
          tvText);
    }
    // Turns the failing integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
