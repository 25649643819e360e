/*
 * Binds the activity_phone_renew layout, a ConstraintLayout root with five required descendants: a
 * CheckBox, the project's CustomScrollView and TabHorizontalView, a TextView and a ViewPager2.
 * inflate builds the tree and passes it to bind. bind looks the ids up in a fixed order and throws
 * a NullPointerException naming the first absent one. Views are stored only as found; this class
 * sets no listeners, adapters or pages.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;
import com.lormevio.qygf.widgets.TabHorizontalView;

public final class ActivityPhoneRenewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final TabHorizontalView tabHorizontalView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * This is stored bare: no adapter is set here.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPhoneRenewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull CustomScrollView scrollView, @NonNull TabHorizontalView tabHorizontalView,
      @NonNull TextView tvConfirm, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.scrollView = scrollView;
    this.tabHorizontalView = tabHorizontalView;
    this.tvConfirm = tvConfirm;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, which bind casts. addView
    // attaches it afterwards when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_phone_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRenewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      // Typed as CustomScrollView, so a layout declaring another view class under scrollView fails
      // the cast with ClassCastException rather than returning null.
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

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityPhoneRenewBinding((ConstraintLayout) rootView, cbAll, scrollView,
          tabHorizontalView, tvConfirm, viewPager);
    }
    // Because id is reassigned before each lookup, it holds the failed one here. For example, a
    // missing viewPager alone yields a message ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
