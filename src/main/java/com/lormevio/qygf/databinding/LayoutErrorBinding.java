/*
 * Binds the layout_error layout: a NestedScrollView root holding an image iv and two text views,
 * msg and msgTip. Inflation and binding follow the same path as the other bindings here, with bind
 * resolving the three children by ID in a fixed order.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

/**
 * 错误
 */
public final class LayoutErrorBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  @NonNull public final ImageView iv;

  @NonNull public final TextView msg;

  @NonNull public final TextView msgTip;

  private LayoutErrorBinding(@NonNull NestedScrollView rootView, @NonNull ImageView iv,
      @NonNull TextView msg, @NonNull TextView msgTip) {
    this.rootView = rootView;
    this.iv = iv;
    this.msg = msg;
    this.msgTip = msgTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView, since the view is attached
    // by hand after inflation.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw cover all three lookups. id holds the ID being searched at
    // each step, so after a break it names the view that was missing.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msgTip;
      TextView msgTip = ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      return new LayoutErrorBinding((NestedScrollView) rootView, iv, msg, msgTip);
    }
    // This is reached only through a break, so the message names exactly one missing view: the
    // first of iv, msg and msgTip that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
