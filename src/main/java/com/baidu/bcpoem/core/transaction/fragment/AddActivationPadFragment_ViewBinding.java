package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

/**
 * pad添加
 */
public class AddActivationPadFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A second unbind() throws because this is already null.
   */
  public AddActivationPadFragment target;

  public View applyClickView;
  public View upDownShowClickView;

  /**
   * Each lookup throws an exception naming the field if its id is missing from the layout.
   */
  public AddActivationPadFragment_ViewBinding(final AddActivationPadFragment target, View source) {
    this.target = target;

    View view;
    target.mActivationCode = Utils.findRequiredViewAsType(source, R.id.activation_code, "field 'mActivationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'mApply' and method 'onViewClicked'");
    target.mApply = Utils.castView(view, R.id.apply, "field 'mApply'", Button.class);
    applyClickView = view;
    // Apply and the hint toggle both call onViewClicked, which branches on the view id. Debouncing
    // drops rapid repeat clicks.
    applyClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mIvUpDownShow = Utils.findRequiredViewAsType(source, R.id.iv_up_down_show, "field 'mIvUpDownShow'", ImageView.class);
    target.mRlHintContent = Utils.findRequiredViewAsType(source, R.id.rl_hint_content, "field 'mRlHintContent'", RelativeLayout.class);
    target.mTvAddActivationCode = Utils.findRequiredViewAsType(source, R.id.tv_add_activation_code, "field 'mTvAddActivationCode'", TextView.class);
    // This view is bound only for its click; the fragment has no field for it.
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
    AddActivationPadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivationCode = null;
    target.mApply = null;
    target.mProgress = null;
    target.mIvUpDownShow = null;
    target.mRlHintContent = null;
    target.mTvAddActivationCode = null;

    // Listeners are detached so the views stop referring to the fragment after unbind.
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    upDownShowClickView.setOnClickListener(null);
    upDownShowClickView = null;
  }
}
