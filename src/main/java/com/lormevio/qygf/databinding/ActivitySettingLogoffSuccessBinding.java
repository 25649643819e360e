/*
 * Holds typed references to the logoff success layout's LinearLayout root and its two TextViews,
 * tvBackHome and tvCancel. The inflate overloads and bind share one route. inflate builds the
 * tree, and bind looks up both children and throws, naming the first missing ID, before any
 * binding exists.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ActivitySettingLogoffSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvCancel;

  private ActivitySettingLogoffSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBackHome, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvBackHome = tvBackHome;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLogoffSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLogoffSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_logoff_success, parent, false);
    // The tree was inflated unattached so that bind receives the layout root; attaching happens
    // here instead and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLogoffSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookups run in field order, so when both views are absent the exception names
    // tvBackHome, the first one checked, and tvCancel is never searched.
    missingId: {
      id = R.id.tvBackHome;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ActivitySettingLogoffSuccessBinding((LinearLayout) rootView, tvBackHome, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
