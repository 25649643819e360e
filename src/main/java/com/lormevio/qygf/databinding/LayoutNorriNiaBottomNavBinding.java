/*
 * Holds typed references to a bottom navigation layout: a ConstraintLayout root with back, home
 * and menu ImageViews. Either inflate method builds R.layout.layout_phone_play_bottom_nav and
 * passes the root to bind. bind finds each child by ID and returns a holder of final references,
 * or throws naming the first view it could not find.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class LayoutNorriNiaBottomNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNav;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivNavHome;

  @NonNull
  public final ImageView ivNavMenu;

  private LayoutNorriNiaBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNav, @NonNull ImageView ivNavBack, @NonNull ImageView ivNavHome,
      @NonNull ImageView ivNavMenu) {
    this.rootView = rootView;
    this.clNav = clNav;
    this.ivNavBack = ivNavBack;
    this.ivNavHome = ivNavHome;
    this.ivNavMenu = ivNavMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNorriNiaBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNorriNiaBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that parent only supplies layout params. The add below happens
    // only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_phone_play_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNorriNiaBottomNavBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first
    // missing view's ID.
    missingId: {
      ConstraintLayout clNav = (ConstraintLayout) rootView;

      id = R.id.ivNavBack;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.ivNavHome;
      ImageView ivNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHome == null) {
        break missingId;
      }

      id = R.id.ivNavMenu;
      ImageView ivNavMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMenu == null) {
        break missingId;
      }

      return new LayoutNorriNiaBottomNavBinding((ConstraintLayout) rootView, clNav, ivNavBack,
          ivNavHome, ivNavMenu);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
