/*
 * Binds the activity_phone_command layout, whose root is itself a PageRefreshLayout, to three
 * fields: that same root as page, a RecyclerView named rvMenu and a ViewPager2. The inflate
 * methods create the tree and delegate to bind. bind casts the root for page without any lookup,
 * then resolves rvMenu and viewPager in that order. It throws with the first missing id's resource
 * name, so a returned binding has every field set.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

public final class ActivityPhoneCommandBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both; changes made through
   * page also affect getRoot().
   */
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPhoneCommandBinding(@NonNull PageRefreshLayout rootView,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rvMenu,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.page = page;
    this.rvMenu = rvMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the PageRefreshLayout root rather than parent,
    // which bind's casts depend on.
    View root = inflater.inflate(R.layout.activity_phone_command, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCommandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // page is taken from the root itself, not looked up, so it can never cause the error below.
      // A root that is not a PageRefreshLayout fails with a ClassCastException before any id
      // check. Also, id is first assigned on the next lookup, before the first possible break.
      PageRefreshLayout page = (PageRefreshLayout) rootView;

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPhoneCommandBinding((PageRefreshLayout) rootView, page, rvMenu,
          viewPager);
    }
    // Only rvMenu or viewPager can reach this point. For example, with both absent, the message
    // names rvMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
