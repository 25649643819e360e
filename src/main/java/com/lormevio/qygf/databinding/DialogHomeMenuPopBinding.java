/*
 * Binds the dialog_home_menu_pop layout, whose root is a ConstraintLayout holding a RecyclerView
 * list and a plain View used as a mask. inflate creates the tree and passes it to bind. bind
 * resolves the list and the mask by ID. The binding is returned only when both exist; otherwise
 * bind throws with the missing ID's name.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class DialogHomeMenuPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View vMask;

  private DialogHomeMenuPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull View vMask) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but without attaching keeps the parent's layout params. addView then
   * attaches on request and needs a non-null parent.
   */
  @NonNull
  public static DialogHomeMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeMenuPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The list is checked before the mask, so a layout missing both reports rvList.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vMask;
      // Typed as View, this lookup accepts any view class under vMask, so only absence can fail
      // it.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Unlike most dialogs here, the root is cast to ConstraintLayout, and a different root
      // element throws a ClassCastException.
      return new DialogHomeMenuPopBinding((ConstraintLayout) rootView, rvList, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
