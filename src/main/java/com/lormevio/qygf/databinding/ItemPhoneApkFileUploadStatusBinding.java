/*
 * Binds the item_phone_apk_file_upload_status layout, whose ConstraintLayout root holds a
 * RoundedImageView, a ProcessView and three TextViews, to typed final fields. The inflate
 * overloads create the tree and call bind; bind looks up each of the five children by id below the
 * root, throws naming the first one it cannot find, and otherwise returns a binding whose getRoot
 * gives back that same root.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.ProcessView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPhoneApkFileUploadStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ProcessView processView;

  @NonNull
  public final TextView tvApkMsg;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPackagerName;

  private ItemPhoneApkFileUploadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivIcon, @NonNull ProcessView processView,
      @NonNull TextView tvApkMsg, @NonNull TextView tvAppName, @NonNull TextView tvPackagerName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.processView = processView;
    this.tvApkMsg = tvApkMsg;
    this.tvAppName = tvAppName;
    this.tvPackagerName = tvPackagerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneApkFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneApkFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps attaching under this method's control: parent only supplies
    // layout params, and the view is added below only on request, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_phone_apk_file_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneApkFileUploadStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      // The generic findChildViewById returns whatever type the assignment expects, so a view with
      // this id but an unrelated class fails with ClassCastException rather than the missing-view
      // error.
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.processView;
      ProcessView processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.tvApkMsg;
      TextView tvApkMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvApkMsg == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvPackagerName;
      TextView tvPackagerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagerName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for this
      // cast to pass.
      return new ItemPhoneApkFileUploadStatusBinding((ConstraintLayout) rootView, ivIcon,
          processView, tvApkMsg, tvAppName, tvPackagerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
