/*
 * Binds the layout_num_modify layout, a LinearLayout root with three text views: tvAdd, tvNum and
 * tvReduce. Both inflate overloads end in bind, which finds the three views by ID and throws a
 * NullPointerException naming the first one absent.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class LayoutNumModifyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The binding only holds view references; it keeps no number and sets up no click handling.
   */
  @NonNull public final TextView tvAdd;

  @NonNull public final TextView tvNum;

  @NonNull public final TextView tvReduce;

  private LayoutNumModifyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd,
      @NonNull TextView tvNum, @NonNull TextView tvReduce) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvNum = tvNum;
    this.tvReduce = tvReduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params to this inflation; attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.layout_num_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumModifyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is tvAdd, tvNum, tvReduce. A missing tvNum, for instance, exits with id
    // equal to R.id.tvNum before tvReduce is searched.
    missingId: {
      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvReduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded, so each view passed here is
      // non-null.
      return new LayoutNumModifyBinding((LinearLayout) rootView, tvAdd, tvNum, tvReduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
