/*
 * Holds typed references to the views of the logoff code-verify layout. Both inflate overloads
 * build the tree from R.layout.activity_setting_logoff_code_verify and pass its root to bind. bind
 * finds the five required children by ID. If one is absent it throws, naming the first one it
 * could not find; otherwise it hands the children and the LinearLayout root to the private
 * constructor.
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

public final class ActivitySettingLogoffCodeVerifyBinding implements ViewBinding {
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

  /**
   * bind assigns this lookup to SplitEditTextView, so a view of another class under this ID throws
   * ClassCastException there.
   */
  @NonNull
  public final SplitEditTextView verifyCode;

  private ActivitySettingLogoffCodeVerifyBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySettingLogoffCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that bind receives the layout root itself, then attaches
   * it by hand; parent still supplies layout params. When attachToParent is true, parent must not
   * be null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySettingLogoffCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_logoff_code_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLogoffCodeVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing ID, which
    // skips the return. For example, if tvCodeStatue is found but tvCountDown is not, id is
    // R.id.tvCountDown at the break and the message below names it.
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

      return new ActivitySettingLogoffCodeVerifyBinding((LinearLayout) rootView, tvCodeStatue,
          tvCountDown, tvNext, tvSendTip, verifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
