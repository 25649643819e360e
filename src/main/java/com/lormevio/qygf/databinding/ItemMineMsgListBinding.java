/*
 * Gives typed access to the item_mine_msg_list layout, whose root is a ConstraintLayout holding an
 * ImageView, three TextViews, two plain Views and a WebView. inflate builds the tree and passes
 * the root to bind. bind takes the root as clItem, then looks up the seven children by ID in a
 * fixed order, throwing NullPointerException named after the first missing one. Because clItem is
 * the root, getRoot and clItem return the same object.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ItemMineMsgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: it holds the root ConstraintLayout itself, the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Typed as plain View as well; bind does not check the widget class beyond View.
   */
  @NonNull
  public final View vRedTip;

  @NonNull
  public final WebView webView;

  private ItemMineMsgListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivIcon, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull View vDivider,
      @NonNull View vRedTip, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
    this.vRedTip = vRedTip;
    this.webView = webView;
  }

  /**
   * The root view of this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root stays the ConstraintLayout item, then adds it to parent only if
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_mine_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @param rootView Root view over which the binding is created.
   *
   * @return Bound instance of {@code ItemMineMsgListBinding}.
   */
  @NonNull
  public static ItemMineMsgListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any ID is searched, and no missing-ID message is produced.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // From here on, each ID goes into id before its search, so a break leaves id on the view
      // that was not found.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // vDivider and vRedTip are searched as plain Views, so only their absence, never their
      // widget type, can stop the binding.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vRedTip;
      View vRedTip = ViewBindings.findChildViewById(rootView, id);
      if (vRedTip == null) {
        break missingId;
      }

      // The WebView is searched last, so it is reported only when all six earlier lookups
      // succeeded.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ItemMineMsgListBinding((ConstraintLayout) rootView, clItem, ivIcon, tvDesc, tvName,
          tvTime, vDivider, vRedTip, webView);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
