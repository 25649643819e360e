/*
 * Binds the layout_file_sync layout, a ConstraintLayout root with a RoundedImageView icon and four
 * text views for app name, instance name, upload completion time and upload status. A caller
 * inflates it, optionally attaching it to a parent, or binds an existing view. bind then finds
 * each child by ID and passes the five views, with the root, to the private constructor. The
 * binding holds no state beyond these final references.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutFileSyncBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, while the child views are public
   * final fields.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RoundedImageView ivIcon;

  @NonNull public final TextView tvAppName;

  @NonNull public final TextView tvInstanceName;

  @NonNull public final TextView tvUploadCompleteTime;

  @NonNull public final TextView tvUploadStatus;

  private LayoutFileSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivIcon, @NonNull TextView tvAppName,
      @NonNull TextView tvInstanceName, @NonNull TextView tvUploadCompleteTime,
      @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
    this.tvInstanceName = tvInstanceName;
    this.tvUploadCompleteTime = tvUploadCompleteTime;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which is what bind expects; with true
    // the call would return parent instead.
    View root = inflater.inflate(R.layout.layout_file_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileSyncBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in declaration order. The first null result breaks out with id set to
    // that view's ID, and later views are skipped; for example, a missing tvInstanceName leaves id
    // equal to R.id.tvInstanceName.
    missingId: {
      id = R.id.ivIcon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvInstanceName;
      TextView tvInstanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceName == null) {
        break missingId;
      }

      id = R.id.tvUploadCompleteTime;
      TextView tvUploadCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCompleteTime == null) {
        break missingId;
      }

      id = R.id.tvUploadStatus;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      return new LayoutFileSyncBinding((ConstraintLayout) rootView, ivIcon, tvAppName,
          tvInstanceName, tvUploadCompleteTime, tvUploadStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
