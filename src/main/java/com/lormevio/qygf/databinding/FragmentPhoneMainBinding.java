/*
 * Binds the views of the fragment_phone_main layout to typed fields: header controls, a paging
 * refresh layout, a RecyclerView and a ViewPager2. Both inflate overloads build the tree and pass
 * its root to bind. bind finds ten required children one after another and hands them, with the
 * root, to the private constructor. The first missing child ends binding with an exception naming
 * its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

public final class FragmentPhoneMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the top view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The view with id title, found as a ConstraintLayout; a view of a different type under that id
   * fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so an instance exists only after bind has found all ten children non-null.
   */
  private FragmentPhoneMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAll, @NonNull ImageView ivBack, @NonNull ImageView ivMenu,
      @NonNull ImageView ivRefresh, @NonNull PageRefreshLayout page, @NonNull RecyclerView rvList,
      @NonNull ConstraintLayout title, @NonNull TextView tvAll, @NonNull TextView tvRenew,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.ivRefresh = ivRefresh;
    this.page = page;
    this.rvList = rvList;
    this.title = title;
    this.tvAll = tvAll;
    this.tvRenew = tvRenew;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root, which bind needs, while parent
    // still supplies layout params; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_phone_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneMainBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Setting id before each search makes a break report the first missing child in this order;
    // with both page and viewPager2 missing, page is named.
    missingId: {
      id = R.id.clAll;
      ConstraintLayout clAll = ViewBindings.findChildViewById(rootView, id);
      if (clAll == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentPhoneMainBinding((ConstraintLayout) rootView, clAll, ivBack, ivMenu,
          ivRefresh, page, rvList, title, tvAll, tvRenew, viewPager2);
    }
    // Only a break reaches this; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
