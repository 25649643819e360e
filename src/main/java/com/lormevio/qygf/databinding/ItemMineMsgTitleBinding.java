/*
 * Binds item_mine_msg_title, a layout that is a single TextView, so the root and the text field
 * are the same view. inflate builds the view and bind wraps it without any child lookups.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormevio.qygf.R;

public final class ItemMineMsgTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as rootView; the layout has no separate child for the text.
   */
  @NonNull
  public final TextView text;

  private ItemMineMsgTitleBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  /**
   * The root view of this binding.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMsgTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned TextView to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMsgTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the TextView itself, which bind needs for its cast;
    // attaching afterward needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_msg_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @param rootView Root view over which the binding is created.
   *
   * @return Bound instance of {@code ItemMineMsgTitleBinding}.
   * @throws java.lang.NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static ItemMineMsgTitleBinding bind(@NonNull View rootView) {
    // With no children to search, this check and the cast below are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are the same object, cast to TextView; any other root type throws
    // ClassCastException.
    return new ItemMineMsgTitleBinding((TextView) rootView, (TextView) rootView);
  }
}
