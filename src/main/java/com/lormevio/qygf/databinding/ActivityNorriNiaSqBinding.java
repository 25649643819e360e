/*
 * Wraps the activity_phone_play_sq layout and exposes its root FrameLayout again as
 * activityContainer, so no child lookup happens. Inflation feeds bind, which only checks the root
 * for null and casts it.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormevio.qygf.R;

public final class ActivityNorriNiaSqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityContainer;

  private ActivityNorriNiaSqBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContainer) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNorriNiaSqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNorriNiaSqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind. parent, when given, only
    // lends layout params until addView attaches it, and attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_phone_play_sq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNorriNiaSqBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so getRoot() and activityContainer return one view.
    FrameLayout activityContainer = (FrameLayout) rootView;

    return new ActivityNorriNiaSqBinding((FrameLayout) rootView, activityContainer);
  }
}
