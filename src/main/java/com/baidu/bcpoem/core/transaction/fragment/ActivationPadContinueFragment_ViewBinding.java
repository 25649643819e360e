/*
 * Binds the views of a pad renewal fragment. The constructor looks up each required view by id in
 * the source hierarchy and stores it on the target fragment's fields. Clicks on the apply button,
 * the device-selection row and the up/down row all go to the fragment's single onViewClicked
 * handler through debouncing listeners. unbind may run once after construction: it clears the
 * fragment's view fields and detaches the three listeners, so the views stop referencing the
 * fragment.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * pad续费
 */
public class ActivationPadContinueFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public ActivationPadContinueFragment target;

  /**
   * Kept so unbind can remove the listeners set on these views. The up/down row has no field on
   * the fragment, so upDownShowClickView is its only reference.
   */
  public View applyClickView;
  public View selectDeviceClickView;
  public View upDownShowClickView;

  public ActivationPadContinueFragment_ViewBinding(final ActivationPadContinueFragment target, View source) {
    this.target = target;

    View view;
    target.mActivationCode = Utils.findRequiredViewAsType(source, R.id.activation_code, "field 'mActivationCode'", EditText.class);
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error. The view is looked up once and then cast, so the same instance
    // serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.apply, "field 'mApply' and method 'onViewClicked'");
    target.mApply = Utils.castView(view, R.id.apply, "field 'mApply'", Button.class);
    applyClickView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onViewClicked once.
    applyClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_select_device, "field 'mSelectDeviceView' and method 'onViewClicked'");
    target.mSelectDeviceView = Utils.castView(view, R.id.ll_select_device, "field 'mSelectDeviceView'", LinearLayout.class);
    selectDeviceClickView = view;
    selectDeviceClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSelectDeviceLevel = Utils.findRequiredViewAsType(source, R.id.iv_select_device_level, "field 'mSelectDeviceLevel'", SimpleDraweeView.class);
    target.mSelectDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_select_device_name, "field 'mSelectDeviceName'", TextView.class);
    target.mRlHintContent = Utils.findRequiredViewAsType(source, R.id.rl_hint_content, "field 'mRlHintContent'", RelativeLayout.class);
    target.mIvUpDownShow = Utils.findRequiredViewAsType(source, R.id.iv_up_down_show, "field 'mIvUpDownShow'", ImageView.class);
    target.mTvRenewActivationPad = Utils.findRequiredViewAsType(source, R.id.tv_renew_activation_pad, "field 'mTvRenewActivationPad'", TextView.class);
    // Only a click handler is bound for this row; the row itself is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_up_down_show, "method 'onViewClicked'");
    upDownShowClickView = view;
    upDownShowClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivationPadContinueFragment target = this.target;
    // A second unbind fails immediately instead of touching a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivationCode = null;
    target.mApply = null;
    target.mProgress = null;
    target.mSelectDeviceView = null;
    target.mSelectDeviceLevel = null;
    target.mSelectDeviceName = null;
    target.mRlHintContent = null;
    target.mIvUpDownShow = null;
    target.mTvRenewActivationPad = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // anonymous listeners that capture the fragment.
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    selectDeviceClickView.setOnClickListener(null);
    selectDeviceClickView = null;
    upDownShowClickView.setOnClickListener(null);
    upDownShowClickView = null;
  }
}
