/*
 * Wraps the activity_phone_play_ys layout, a ConstraintLayout root holding a required child with
 * id sdkView. Both inflate overloads end in bind, which finds sdkView beneath the root. If sdkView
 * is missing, bind throws a NullPointerException naming the resource, so a returned binding
 * carries both views.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.smart.play.api.SdkView;

/**
 * Binding for activity_phone_play_ys. Its SdkView comes from com.smart.play.api, a different class
 * from the one used by ActivityNorriNiaBinding despite the same name.
 */
public final class ActivityNorriNiaYsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SdkView sdkView;

  private ActivityNorriNiaYsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SdkView sdkView) {
    this.rootView = rootView;
    this.sdkView = sdkView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNorriNiaYsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNorriNiaYsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root instead of parent. The
    // manual addView attaches it afterwards, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.activity_phone_play_ys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNorriNiaYsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.sdkView;
      SdkView sdkView = ViewBindings.findChildViewById(rootView, id);
      if (sdkView == null) {
        break missingId;
      }

      return new ActivityNorriNiaYsBinding((ConstraintLayout) rootView, sdkView);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/sdkView when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
