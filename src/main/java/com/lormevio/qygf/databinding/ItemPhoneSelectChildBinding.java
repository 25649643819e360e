/*
 * View binding for one row layout. inflate builds the views and hands the root to bind. bind
 * fetches each required child by id and returns them together in one immutable object, or throws
 * for the first one absent. No caller ever holds a partly filled binding.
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

/** Binds R.layout.item_phone_select_child. */
public final class ItemPhoneSelectChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  /**
   * Private: only bind constructs it, after checking that ivIcon, tvMsg and tvName all exist.
   */
  private ItemPhoneSelectChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvMsg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneSelectChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneSelectChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the value passed to bind is always the root view. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_phone_select_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneSelectChildBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, in the order ivIcon, tvMsg, tvName, so a break leaves it
    // on the first child not found.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // bind requires the layout root to be a ConstraintLayout. Any other root type fails this
      // cast.
      return new ItemPhoneSelectChildBinding((ConstraintLayout) rootView, ivIcon, tvMsg, tvName);
    }
    // The message reads, for example, Missing required view with ID: package:id/tvMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
