/*
 * View binding for a group row that holds a nested list. inflate creates the views and passes the
 * root to bind. bind resolves each child by id and returns one immutable binding, or throws naming
 * the first id it could not resolve. The fields are never null once a caller has the object.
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

/** Binds R.layout.item_phone_select_group. */
public final class ItemPhoneSelectGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * A nested list. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has already found all three children.
   */
  private ItemPhoneSelectGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull RecyclerView rvChild, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rvChild = rvChild;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneSelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind is handed the root itself. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneSelectGroupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order ivArrow, rvChild, tvName. id is set first each time, so after a
    // break it holds the first missing child.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rvChild;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root of this layout must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemPhoneSelectGroupBinding((LinearLayout) rootView, ivArrow, rvChild, tvName);
    }
    // The resource name in the message has the form package:id/rvChild.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
