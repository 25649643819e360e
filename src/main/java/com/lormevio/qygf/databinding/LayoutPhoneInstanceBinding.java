/*
 * Binds a phone instance layout whose ConstraintLayout root frames a RoundedImageView screen, a
 * FrameLayout for status content, and a countdown ConstraintLayout with its TextView. inflate
 * builds R.layout.layout_phone_instance and passes the root to bind. bind resolves the four
 * children in order and returns a holder of final references, or throws naming the first one that
 * is absent.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutPhoneInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCountDownRoot;

  /**
   * Points to the root, not a child: bind assigns it by casting rootView, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clPhoneScreen;

  @NonNull
  public final FrameLayout flStatusContent;

  @NonNull
  public final RoundedImageView ivPhoneScreen;

  @NonNull
  public final TextView tvCountDownTime;

  private LayoutPhoneInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCountDownRoot, @NonNull ConstraintLayout clPhoneScreen,
      @NonNull FrameLayout flStatusContent, @NonNull RoundedImageView ivPhoneScreen,
      @NonNull TextView tvCountDownTime) {
    this.rootView = rootView;
    this.clCountDownRoot = clCountDownRoot;
    this.clPhoneScreen = clPhoneScreen;
    this.flStatusContent = flStatusContent;
    this.ivPhoneScreen = ivPhoneScreen;
    this.tvCountDownTime = tvCountDownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the root is added to parent
    // afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.layout_phone_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneInstanceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks here with id holding that lookup's ID, which skips
    // all later lookups.
    missingId: {
      id = R.id.clCountDownRoot;
      ConstraintLayout clCountDownRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCountDownRoot == null) {
        break missingId;
      }

      // No lookup for the screen container, because it is the root itself. It cannot fail a null
      // check and needs no id update.
      ConstraintLayout clPhoneScreen = (ConstraintLayout) rootView;

      id = R.id.flStatusContent;
      FrameLayout flStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (flStatusContent == null) {
        break missingId;
      }

      id = R.id.ivPhoneScreen;
      RoundedImageView ivPhoneScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneScreen == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      return new LayoutPhoneInstanceBinding((ConstraintLayout) rootView, clCountDownRoot,
          clPhoneScreen, flStatusContent, ivPhoneScreen, tvCountDownTime);
    }
    // For example, if ivPhoneScreen is absent, the message ends with the resource name of
    // R.id.ivPhoneScreen, since id was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
