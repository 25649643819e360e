/*
 * Inflates dialog_phone_group_modify_success and keeps only its LinearLayout root. No child views
 * are looked up, so bind just checks the root and wraps it.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormevio.qygf.R;

public final class DialogPhoneGroupModifySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogPhoneGroupModifySuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneGroupModifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneGroupModifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_phone_group_modify_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneGroupModifySuccessBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, because no child ids are required.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a LinearLayout, this cast throws ClassCastException.
    return new DialogPhoneGroupModifySuccessBinding((LinearLayout) rootView);
  }
}
