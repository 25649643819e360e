/*
 * Gives typed, non-null references to the eight child views of the phone upload fragment layout,
 * plus its ConstraintLayout root. Both inflate methods end in bind, and bind builds an instance
 * only after every lookup has succeeded, so each public field is set once and is never null. A
 * layout that lacks any of those IDs fails in bind with an exception naming the first missing ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

public final class FragmentPhoneUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoInstall;

  @NonNull
  public final ImageView ivAutoInstallCheckBox;

  @NonNull
  public final NestedScrollView nsvRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvTotalFileSize;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvUpload;

  private FragmentPhoneUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoInstall, @NonNull ImageView ivAutoInstallCheckBox,
      @NonNull NestedScrollView nsvRoot, @NonNull RecyclerView rvList, @NonNull StateLayout state,
      @NonNull TextView tvTotalFileSize, @NonNull TextView tvTotalNum, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.clAutoInstall = clAutoInstall;
    this.ivAutoInstallCheckBox = ivAutoInstallCheckBox;
    this.nsvRoot = nsvRoot;
    this.rvList = rvList;
    this.state = state;
    this.tvTotalFileSize = tvTotalFileSize;
    this.tvTotalNum = tvTotalNum;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // parameters, and the call returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_phone_upload, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching under rootView, so a break leaves id at the
    // first view not found in this order. If rvList and state are both absent, the error names
    // rvList.
    missingId: {
      id = R.id.clAutoInstall;
      ConstraintLayout clAutoInstall = ViewBindings.findChildViewById(rootView, id);
      if (clAutoInstall == null) {
        break missingId;
      }

      id = R.id.ivAutoInstallCheckBox;
      ImageView ivAutoInstallCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoInstallCheckBox == null) {
        break missingId;
      }

      id = R.id.nsvRoot;
      NestedScrollView nsvRoot = ViewBindings.findChildViewById(rootView, id);
      if (nsvRoot == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvTotalFileSize;
      TextView tvTotalFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFileSize == null) {
        break missingId;
      }

      id = R.id.tvTotalNum;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout.
      return new FragmentPhoneUploadBinding((ConstraintLayout) rootView, clAutoInstall,
          ivAutoInstallCheckBox, nsvRoot, rvList, state, tvTotalFileSize, tvTotalNum, tvUpload);
    }
    // Turns the integer ID into its resource name, of the form package:id/rvList, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
