/*
 * Binds the activity_setting_code_verify layout, a LinearLayout root holding four TextViews and
 * one SplitEditTextView, to typed fields. inflate creates the tree and delegates to bind, which
 * looks up the five ids in order and either builds the binding or throws with the name of the
 * first missing id.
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
import com.lormevio.qygf.widgets.SplitEditTextView;

public final class ActivitySettingCodeVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCodeStatue;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSendTip;

  @NonNull
  public final SplitEditTextView verifyCode;

  private ActivitySettingCodeVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCodeStatue, @NonNull TextView tvCountDown, @NonNull TextView tvNext,
      @NonNull TextView tvSendTip, @NonNull SplitEditTextView verifyCode) {
    this.rootView = rootView;
    this.tvCodeStatue = tvCodeStatue;
    this.tvCountDown = tvCountDown;
    this.tvNext = tvNext;
    this.tvSendTip = tvSendTip;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is returned unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not parent, comes back; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_setting_code_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCodeVerifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search so a break leaves it on the failing view; with tvNext missing,
    // the third check breaks and tvSendTip and verifyCode are never looked up.
    missingId: {
      id = R.id.tvCodeStatue;
      TextView tvCodeStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeStatue == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSendTip;
      TextView tvSendTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTip == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      SplitEditTextView verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; after all five lookups pass, any other root type
      // fails this cast with ClassCastException.
      return new ActivitySettingCodeVerifyBinding((LinearLayout) rootView, tvCodeStatue, tvCountDown,
          tvNext, tvSendTip, verifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
