/*
 * Looks up a NewVersionDialog's seven bound views in a root view and sends clicks on the update
 * button and close frame to the dialog's onViewClicked, which tells them apart by view id. unbind
 * nulls the fields and removes both listeners, and may run only once.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class NewVersionDialog_ViewBinding implements Unbinder {
  private NewVersionDialog target;

  /**
   * Kept so unbind can still reach the clickable views after it has nulled the target's fields.
   */
  private View updateClickView;
  private View closeClickView;

  public NewVersionDialog_ViewBinding(NewVersionDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mUpdateInfoContent = Utils.findRequiredViewAsType(source, R.id.content_updateInfo, "field 'mUpdateInfoContent'", TextView.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'mTvTip2'", TextView.class);
    // Looked up once and used both as the button field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    updateClickView = view;
    // Debounced here, then filtered again by the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon gets no listener of its own. Only the surrounding frame is wired to
    // onViewClicked.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_close, "field 'mFlClose' and method 'onViewClicked'");
    target.mFlClose = Utils.castView(view, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewVersionDialog target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContent = null;
    target.mUpdateInfoContent = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mBtnUpdate = null;
    target.mIvClose = null;
    target.mFlClose = null;

    // Removing the listeners drops their reference to the dialog held by the views.
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
