/*
 * Generated ButterKnife binding that connects PadStatisticDialog's view fields to the views in its
 * inflated layout and routes ok button clicks to onViewClicked. The constructor looks up each view
 * by ID and assigns it to the dialog. unbind reverses this once, clearing every field and the
 * click listener.
 */
package com.baidu.bcpoem.core.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadStatisticDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  public PadStatisticDialog target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View okView;

  public PadStatisticDialog_ViewBinding(PadStatisticDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    // the first item's container has no field but must be present in the layout
    Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_1, "field 'mRlPadStat1'", RelativeLayout.class);
    target.mIvPadStat1 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_1, "field 'mIvPadStat1'", ImageView.class);
    target.mTvPadStatName1 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_1, "field 'mTvPadStatName1'", TextView.class);
    View view;
    target.mRlPadStat2 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_2, "field 'mRlPadStat2'", RelativeLayout.class);
    target.mIvPadStat2 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_2, "field 'mIvPadStat2'", ImageView.class);
    target.mTvPadStatName2 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_2, "field 'mTvPadStatName2'", TextView.class);
    target.mViewWeight = Utils.findRequiredView(source, R.id.v_weight, "field 'mViewWeight'");
    target.mLlBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'mLlBottomContent'", LinearLayout.class);
    target.mRlPadStat3 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_3, "field 'mRlPadStat3'", RelativeLayout.class);
    target.mIvPadStat3 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_3, "field 'mIvPadStat3'", ImageView.class);
    target.mTvPadStatName3 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_3, "field 'mTvPadStatName3'", TextView.class);
    target.mRlPadStat4 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_4, "field 'mRlPadStat4'", RelativeLayout.class);
    target.mIvPadStat4 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_4, "field 'mIvPadStat4'", ImageView.class);
    target.mTvPadStatName4 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_4, "field 'mTvPadStatName4'", TextView.class);
    // The description names the handler method in the error raised when the ok view is missing.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one is handled; this
    // runs before the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PadStatisticDialog target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContent = null;
    target.mIvPadStat1 = null;
    target.mTvPadStatName1 = null;
    target.mRlPadStat2 = null;
    target.mIvPadStat2 = null;
    target.mTvPadStatName2 = null;
    target.mViewWeight = null;
    target.mLlBottomContent = null;
    target.mRlPadStat3 = null;
    target.mIvPadStat3 = null;
    target.mTvPadStatName3 = null;
    target.mRlPadStat4 = null;
    target.mIvPadStat4 = null;
    target.mTvPadStatName4 = null;

    // Clearing the listener stops the ok view from holding the anonymous listener, which
    // references the dialog.
    okView.setOnClickListener(null);
    okView = null;
  }
}
