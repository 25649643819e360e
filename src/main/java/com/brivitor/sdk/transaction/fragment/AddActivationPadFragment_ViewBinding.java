/*
 * Binds the views of AddActivationPadFragment and routes clicks on the apply button and the
 * up/down hint row to its onViewClicked. The constructor looks up each required view in the
 * inflated layout and assigns the fragment's fields. It also keeps the two clickable views so
 * unbind can detach their listeners. unbind clears the fields and listeners and may run once.
 */
package com.brivitor.sdk.transaction.fragment;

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

import com.brivitor.sdk.R;

public class AddActivationPadFragment_ViewBinding implements Unbinder {
  private AddActivationPadFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2930;

  private View view3752;

  public AddActivationPadFragment_ViewBinding(final AddActivationPadFragment target,
      View source) {
    this.target = target;

    View view;
    
    target.mActivationCode = Utils.findRequiredViewAsType(source, R.id.activation_code, "field 'mActivationCode'", EditText.class);
    
    // The apply view both fills a field and gets a click listener, so it is fetched untyped first
    // and then cast to Button.
    view = Utils.findRequiredView(source, R.id.apply, "field 'mApply' and method 'onViewClicked'");
    target.mApply = Utils.castView(view, R.id.apply, "field 'mApply'", Button.class);
    view2930 = view;
    // Passes the click to onViewClicked through ButterKnife's debouncing wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    
    target.mIvUpDownShow = Utils.findRequiredViewAsType(source, R.id.iv_up_down_show, "field 'mIvUpDownShow'", ImageView.class);
    
    target.mRlHintContent = Utils.findRequiredViewAsType(source, R.id.rl_hint_content, "field 'mRlHintContent'", RelativeLayout.class);
    
    target.mTvAddActivationCode = Utils.findRequiredViewAsType(source, R.id.tv_add_activation_code, "field 'mTvAddActivationCode'", TextView.class);
    
    // This row has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.rl_up_down_show, "method 'onViewClicked'");
    view3752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddActivationPadFragment target = this.target;
    // Clearing target first makes any repeated unbind fail with this exception instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivationCode = null;
    target.mApply = null;
    target.mProgress = null;
    target.mIvUpDownShow = null;
    target.mRlHintContent = null;
    target.mTvAddActivationCode = null;

    view2930.setOnClickListener(null);
    view2930 = null;
    view3752.setOnClickListener(null);
    view3752 = null;
  }
}
