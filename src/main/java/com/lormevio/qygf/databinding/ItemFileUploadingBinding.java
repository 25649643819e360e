/*
 * Gives typed access to the item_file_uploading layout, whose root is a SwipeItemLayout that holds
 * a FileUploadView, a FrameLayout and an ImageView. The inflate overloads produce the tree and
 * delegate to bind. bind resolves the three children by ID, stopping at the first that cannot be
 * found, and reports it by resource name in a NullPointerException. getRoot and the public
 * swipeLayout field return one and the same root object.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.FileUploadView;
import com.lormevio.qygf.widgets.SwipeItemLayout;

public final class ItemFileUploadingBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final FileUploadView fileUploadView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Refers to the root itself, the same instance getRoot returns, not to a separate child view.
   */
  @NonNull
  public final SwipeItemLayout swipeLayout;

  private ItemFileUploadingBinding(@NonNull SwipeItemLayout rootView,
      @NonNull FileUploadView fileUploadView, @NonNull FrameLayout flDelete,
      @NonNull ImageView ivDelete, @NonNull SwipeItemLayout swipeLayout) {
    this.rootView = rootView;
    this.fileUploadView = fileUploadView;
    this.flDelete = flDelete;
    this.ivDelete = ivDelete;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view to parent only on request, so the value passed to
    // bind is always the item root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_file_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileUploadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which ID is reported when several are absent: fileUploadView is
    // checked first, then flDelete, then ivDelete.
    missingId: {
      id = R.id.fileUploadView;
      FileUploadView fileUploadView = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadView == null) {
        break missingId;
      }

      id = R.id.flDelete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root doubles as swipeLayout, so it is cast rather than searched for; a root that is
      // not a SwipeItemLayout throws ClassCastException.
      SwipeItemLayout swipeLayout = (SwipeItemLayout) rootView;

      return new ItemFileUploadingBinding((SwipeItemLayout) rootView, fileUploadView, flDelete,
          ivDelete, swipeLayout);
    }
    // Only a break reaches this line, with id still set to the ID that was not found; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
