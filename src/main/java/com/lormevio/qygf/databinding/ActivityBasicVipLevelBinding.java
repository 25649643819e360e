/*
 * Binds the activity_basic_vip_level layout, whose top view is a StateLayout. bind() requires one
 * child, flContent, and throws a NullPointerException naming it when absent; the root itself is
 * exposed both through getRoot() and as sceneState.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

public final class ActivityBasicVipLevelBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final StateLayout sceneState;

  private ActivityBasicVipLevelBinding(@NonNull StateLayout rootView,
      @NonNull FrameLayout flContent, @NonNull StateLayout sceneState) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.sceneState = sceneState;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicVipLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_basic_vip_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicVipLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so no ID check is needed; a root that is not a
      // StateLayout throws ClassCastException here.
      StateLayout sceneState = (StateLayout) rootView;

      return new ActivityBasicVipLevelBinding((StateLayout) rootView, flContent, sceneState);
    }
    // Only reached when flContent was missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
