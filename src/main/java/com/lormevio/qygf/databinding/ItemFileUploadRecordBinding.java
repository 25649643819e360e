/*
 * Gives typed access to the item_file_upload_record layout, whose root is a SwipeItemLayout that
 * holds a FileSyncView, a FrameLayout and an ImageView. inflate builds the tree and passes its
 * root to bind. bind looks up the three children by ID in that order and throws
 * NullPointerException naming the first one missing. The root is stored twice, as rootView behind
 * getRoot and as the public swipeLayout field, so both refer to the same object.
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
import com.lormevio.qygf.widgets.FileSyncView;
import com.lormevio.qygf.widgets.SwipeItemLayout;

public final class ItemFileUploadRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final FileSyncView fileSyncView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Same object as rootView, exposed as a public field next to the children.
   */
  @NonNull
  public final SwipeItemLayout swipeLayout;

  private ItemFileUploadRecordBinding(@NonNull SwipeItemLayout rootView,
      @NonNull FileSyncView fileSyncView, @NonNull FrameLayout flDelete,
      @NonNull ImageView ivDelete, @NonNull SwipeItemLayout swipeLayout) {
    this.rootView = rootView;
    this.fileSyncView = fileSyncView;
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
  public static ItemFileUploadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root rather than parent, and
    // the attachment is done by hand below. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_file_upload_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileUploadRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that, after a break, it holds exactly the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.fileSyncView;
      FileSyncView fileSyncView = ViewBindings.findChildViewById(rootView, id);
      if (fileSyncView == null) {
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

      // No lookup for the swipe container: the root itself fills that role, so it is taken by
      // casting rootView. A root of another type throws ClassCastException here.
      SwipeItemLayout swipeLayout = (SwipeItemLayout) rootView;

      return new ItemFileUploadRecordBinding((SwipeItemLayout) rootView, fileSyncView, flDelete,
          ivDelete, swipeLayout);
    }
    // Builds the message from the resource name of the failing ID, for example the name of
    // ivDelete when only that lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
