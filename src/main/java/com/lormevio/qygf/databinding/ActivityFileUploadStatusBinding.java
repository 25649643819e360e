/*
 * Binds the upload status layout to typed view fields. inflate builds the view tree and hands its
 * root to bind. bind looks up eighteen required child views by ID and passes them, with the
 * NestedScrollView root, to the private constructor. Callers use getRoot as the content view and
 * the public fields to reach the two RecyclerViews, the StateLayout and the other views.
 * Construction fails at once with an exception naming the first missing ID, so a layout edit that
 * drops a required view is caught on first inflation.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityFileUploadStatusBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. Its declared type fixes what bind accepts,
   * since bind casts the passed view to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clCompleteListEmpty;

  @NonNull
  public final ConstraintLayout clCompleteTitle;

  @NonNull
  public final ConstraintLayout clListEmpty;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUploadingRoot;

  @NonNull
  public final FrameLayout flCompleteList;

  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msg2;

  /**
   * rvCompleteList and rvList are separate RecyclerViews found by their own IDs, so each needs its
   * own adapter and layout manager. Swapping their IDs in the layout would not be caught, because
   * both lookups expect the same type.
   */
  @NonNull
  public final RecyclerView rvCompleteList;

  @NonNull
  public final RecyclerView rvList;

  /**
   * state is a descendant found by ID rather than the root itself.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvUploadCompleteTitle;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores the references.
   */
  private ActivityFileUploadStatusBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clCompleteListEmpty, @NonNull ConstraintLayout clCompleteTitle,
      @NonNull ConstraintLayout clListEmpty, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clUploadingRoot, @NonNull FrameLayout flCompleteList,
      @NonNull FrameLayout flList, @NonNull ImageView iv, @NonNull ImageView iv2,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrow2, @NonNull TextView msg,
      @NonNull TextView msg2, @NonNull RecyclerView rvCompleteList, @NonNull RecyclerView rvList,
      @NonNull StateLayout state, @NonNull TextView tvUploadCompleteTitle,
      @NonNull TextView tvUploadTitle) {
    this.rootView = rootView;
    this.clCompleteListEmpty = clCompleteListEmpty;
    this.clCompleteTitle = clCompleteTitle;
    this.clListEmpty = clListEmpty;
    this.clTitle = clTitle;
    this.clUploadingRoot = clUploadingRoot;
    this.flCompleteList = flCompleteList;
    this.flList = flList;
    this.iv = iv;
    this.iv2 = iv2;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.msg = msg;
    this.msg2 = msg2;
    this.rvCompleteList = rvCompleteList;
    this.rvList = rvList;
    this.state = state;
    this.tvUploadCompleteTitle = tvUploadCompleteTitle;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params suited to it, while attaching is done separately below, so the returned root is the
    // inflated view itself.
    View root = inflater.inflate(R.layout.activity_file_upload_status, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadStatusBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Each null lookup breaks out of this labeled block. The checks run in field order, so only
    // the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.clCompleteListEmpty;
      ConstraintLayout clCompleteListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clCompleteListEmpty == null) {
        break missingId;
      }

      id = R.id.clCompleteTitle;
      ConstraintLayout clCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCompleteTitle == null) {
        break missingId;
      }

      id = R.id.clListEmpty;
      ConstraintLayout clListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clListEmpty == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.clUploadingRoot;
      ConstraintLayout clUploadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (clUploadingRoot == null) {
        break missingId;
      }

      id = R.id.flCompleteList;
      FrameLayout flCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (flCompleteList == null) {
        break missingId;
      }

      id = R.id.flList;
      FrameLayout flList = ViewBindings.findChildViewById(rootView, id);
      if (flList == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg2;
      TextView msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.rvCompleteList;
      RecyclerView rvCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (rvCompleteList == null) {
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

      id = R.id.tvUploadCompleteTitle;
      TextView tvUploadCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCompleteTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadTitle;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the passed root is not a NestedScrollView.
      return new ActivityFileUploadStatusBinding((NestedScrollView) rootView, clCompleteListEmpty,
          clCompleteTitle, clListEmpty, clTitle, clUploadingRoot, flCompleteList, flList, iv, iv2,
          ivArrow, ivArrow2, msg, msg2, rvCompleteList, rvList, state, tvUploadCompleteTitle,
          tvUploadTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; an ID
    // missing from the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
