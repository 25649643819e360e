/*
 * Binds the activity_operation layout, a ConstraintLayout root, to six typed fields: a check box,
 * a custom scroll view, a tab view, two BLTextViews and a ViewPager2. The inflate methods create
 * the view tree and hand its root to bind. bind looks up each id in declared order, stops at the
 * first one not found, and throws with that id's resource name. A returned binding therefore
 * always has all six fields set, and the fields never change afterwards.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;
import com.lormevio.qygf.widgets.TabHorizontalView;
import com.lormevio.qygf.widgets.backgroundlib.view.BLTextView;

/**
 * Only bind calls the private constructor, so a half-filled binding cannot exist.
 */
public final class ActivityOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final TabHorizontalView tabHorizontalView;

  @NonNull
  public final BLTextView tvReset;

  @NonNull
  public final BLTextView tvRestart;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOperationBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull CustomScrollView scrollView, @NonNull TabHorizontalView tabHorizontalView,
      @NonNull BLTextView tvReset, @NonNull BLTextView tvRestart, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.scrollView = scrollView;
    this.tabHorizontalView = tabHorizontalView;
    this.tvReset = tvReset;
    this.tvRestart = tvRestart;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the inflated root, not
    // parent; attaching is done separately below when asked.
    View root = inflater.inflate(R.layout.activity_operation, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but with attachToParent true a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The lookup order sets which id the error reports. For example, with scrollView and
      // viewPager both absent, the break happens at scrollView, and that is the name shown.
      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabHorizontalView;
      TabHorizontalView tabHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (tabHorizontalView == null) {
        break missingId;
      }

      id = R.id.tvReset;
      BLTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      BLTextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties getRoot's return type to the layout's root element; a
      // different root element throws a ClassCastException.
      return new ActivityOperationBinding((ConstraintLayout) rootView, cbAll, scrollView,
          tabHorizontalView, tvReset, tvRestart, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
