/*
 * Binds the layout_file_upload layout: a ConstraintLayout root with ten required children. Among
 * them are an inner ConstraintLayout clAppMsg, a RoundedImageView icon, an upload status image, a
 * ProgressBar, five text views and a plain View vDivider. The inflate overloads build the
 * hierarchy and defer to bind, which looks up each child by ID and fails on the first one absent.
 * Each child is held in a public final field set once by the private constructor.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutFileUploadBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * clAppMsg is a nested container, yet bind looks it up by ID exactly as it does the leaf views.
   */
  @NonNull public final ConstraintLayout clAppMsg;

  @NonNull public final RoundedImageView ivIcon;

  @NonNull public final ImageView ivUploadStatus;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView tvAppName;

  @NonNull public final TextView tvInstanceName;

  @NonNull public final TextView tvUploadSize;

  @NonNull public final TextView tvUploadStatus;

  @NonNull public final TextView tvVersionName;

  /**
   * vDivider is typed as a plain View, so its lookup accepts any view type carrying that ID.
   */
  @NonNull public final View vDivider;

  private LayoutFileUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAppMsg, @NonNull RoundedImageView ivIcon,
      @NonNull ImageView ivUploadStatus, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAppName, @NonNull TextView tvInstanceName, @NonNull TextView tvUploadSize,
      @NonNull TextView tvUploadStatus, @NonNull TextView tvVersionName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clAppMsg = clAppMsg;
    this.ivIcon = ivIcon;
    this.ivUploadStatus = ivUploadStatus;
    this.progressBar = progressBar;
    this.tvAppName = tvAppName;
    this.tvInstanceName = tvInstanceName;
    this.tvUploadSize = tvUploadSize;
    this.tvUploadStatus = tvUploadStatus;
    this.tvVersionName = tvVersionName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets this layout's ConstraintLayout root;
    // passing true here would hand bind the parent instead.
    View root = inflater.inflate(R.layout.layout_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileUploadBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups share one exit, and id is reassigned before each, so a break leaves it
    // holding the first missing ID. With clAppMsg present but progressBar absent, id ends as
    // R.id.progressBar and the six later lookups never run.
    missingId: {
      id = R.id.clAppMsg;
      ConstraintLayout clAppMsg = ViewBindings.findChildViewById(rootView, id);
      if (clAppMsg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivUploadStatus;
      ImageView ivUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tvUploadSize;
      TextView tvUploadSize = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSize == null) {
        break missingId;
      }

      id = R.id.tvUploadStatus;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, so adding a view means updating the
      // fields, the constructor and this call together.
      return new LayoutFileUploadBinding((ConstraintLayout) rootView, clAppMsg, ivIcon,
          ivUploadStatus, progressBar, tvAppName, tvInstanceName, tvUploadSize, tvUploadStatus,
          tvVersionName, vDivider);
    }
    // getResourceName yields the full resource name, so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
