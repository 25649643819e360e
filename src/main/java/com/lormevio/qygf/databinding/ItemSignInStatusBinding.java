/*
 * Binds the item_sign_in_status layout, whose root is itself a SignInStatusView, so that one view
 * serves as both the binding root and signInStatusView. Both inflate overloads end in bind, which
 * can also wrap a view inflated elsewhere.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SignInStatusView;

public final class ItemSignInStatusBinding implements ViewBinding {
  @NonNull private final SignInStatusView rootView;

  @NonNull public final SignInStatusView signInStatusView;

  private ItemSignInStatusBinding(@NonNull SignInStatusView rootView,
      @NonNull SignInStatusView signInStatusView) {
    this.rootView = rootView;
    this.signInStatusView = signInStatusView;
  }

  @Override
  @NonNull
  public SignInStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached still lets a non-null parent supply layout params, and it returns the
    // layout root rather than the parent. The manual addView therefore needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_in_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    SignInStatusView signInStatusView = (SignInStatusView) rootView;

    return new ItemSignInStatusBinding((SignInStatusView) rootView, signInStatusView);
  }
}
