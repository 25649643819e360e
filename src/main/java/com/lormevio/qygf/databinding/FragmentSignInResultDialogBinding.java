/*
 * Gives typed references to the seven child views of the sign-in result dialog layout, whose root
 * is a LinearLayout. Two of the fields share the SignInStatusView type and are told apart only by
 * their IDs, signInAccumulateView and signInSingleView. Instances come only from bind, called
 * directly or through inflate, and exist only when every view was found, so all fields are
 * non-null.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SignInStatusView;

public final class FragmentSignInResultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAccumulateRoot;

  @NonNull
  public final SignInStatusView signInAccumulateView;

  @NonNull
  public final SignInStatusView signInSingleView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentSignInResultDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAccumulateRoot,
      @NonNull SignInStatusView signInAccumulateView, @NonNull SignInStatusView signInSingleView,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAccumulateRoot = llAccumulateRoot;
    this.signInAccumulateView = signInAccumulateView;
    this.signInSingleView = signInSingleView;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is nothing to attach to and no parent
   * layout parameters.
   */
  @NonNull
  public static FragmentSignInResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout parameters,
    // while the returned view stays the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_sign_in_result_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInResultDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first miss, leaving id at that view's ID. If
    // ivClose is found but tvConfirm and tvTitle are absent, the error reports tvConfirm.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAccumulateRoot;
      LinearLayout llAccumulateRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAccumulateRoot == null) {
        break missingId;
      }

      id = R.id.signInAccumulateView;
      SignInStatusView signInAccumulateView = ViewBindings.findChildViewById(rootView, id);
      if (signInAccumulateView == null) {
        break missingId;
      }

      id = R.id.signInSingleView;
      SignInStatusView signInSingleView = ViewBindings.findChildViewById(rootView, id);
      if (signInSingleView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all seven views were found; casting the root throws ClassCastException
      // if the layout's top view is not a LinearLayout.
      return new FragmentSignInResultDialogBinding((LinearLayout) rootView, ivClose,
          llAccumulateRoot, signInAccumulateView, signInSingleView, tvConfirm, tvDesc, tvTitle);
    }
    // Converts the integer ID into a resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
